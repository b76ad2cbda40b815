/*
 * Sends named analytics events through AnalysisManager. Event and Key hold the event and property
 * names, and LifeActionType limits lifeAction to the exposure or click strings. homeVipEntry
 * builds a one-entry property map and records it.
 */
package com.jalnoren.analysis

import androidx.annotation.StringDef
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object CommonEventHelp {

    /**
     * 事件列表
     */
    interface Event {
        companion object {
            /**
             * 首页订阅入口
             */
            const val homeVipEntry = "首页订阅入口"
        }
    }

    /**
     * 属性列表
     */
    interface Key {
        companion object {
            /**
             * 生命周期枚举
             */
            const val lifeAction = "lifeAction"
        }
    }

    /**
     * 公共事件的属性值的宏定义，类型约束为 [StringDef]，注意保留类型为 [AnnotationRetention.SOURCE]
     *
     */
    @StringDef(
        LifeActionType.exposure,
        LifeActionType.click,
    )
    /**
     * SOURCE retention is enough because the check happens only at lint time, not at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LifeActionType {
        companion object {
            const val exposure = "曝光"
            const val click = "点击"
        }
    }

    /**
     * 首页订阅入口
     */
    fun homeVipEntry(
        @LifeActionType lifeAction: String,
    ) {
        // The map holds just lifeAction, keyed by Key.lifeAction.
        val map: MutableMap<String, String> = HashMap()
        map[Key.lifeAction] = lifeAction
        AnalysisManager.sharjah().recordEvent(Event.homeVipEntry, map)
    }


}
