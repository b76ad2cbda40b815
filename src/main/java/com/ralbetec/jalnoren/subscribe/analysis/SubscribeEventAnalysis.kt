/*
 * Reports subscription-flow analytics events through the aiolos channel. Each method pairs a fixed
 * event key with the des text of a subscription enum as the event value. The methods keep no
 * state, so callers may invoke them in any order. An optional action type or parameter is sent as
 * a second value only when it is present.
 */
package com.ralbetec.jalnoren.subscribe.analysis

import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType

/**
 * 订阅事件埋点
 *
 */
object SubscribeEventAnalysis {

    /**
     * Returns the object itself as an instance accessor; no other instance exists.
     */
    val instance get() = this

    /**
     * 曝光事件
     */
    fun recordExposure() {
        AnalysisManager.aiolos().recordEvent(
            "L2220E4F8_9D94_AA23_EF4D_64FAE50FE44F",
            SubscribeEventType.EXPOSURE.des
        )
    }

    /**
     * 上报事件类型
     */
    fun recordTypeEvent(type: SubscribeEventType) {
        AnalysisManager.aiolos().recordEvent(
            "Q42774DE2_8778_3C4D_7EF2_AF491341B9E7",
            type.des
        )
    }

    /**
     * 上报事件及可选参数
     */
    fun recordEventWithParam(event: String, param: String? = null) {
        // A null param selects the two-argument recordEvent overload, so no empty second value is
        // sent.
        if (param == null) {
            AnalysisManager.aiolos().recordEvent("Q27E68739_ED5F_CA39_6473_28C88403ACF2", event)
        } else {
            AnalysisManager.aiolos()
                .recordEvent("Q27E68739_ED5F_CA39_6473_28C88403ACF2", event, param)
        }
    }

    /**
     * 上报事件结果
     */
    fun recordActionResult(
        success: Boolean, event: SubscribeEventType, type: SubscribeActionType? = null
    ) {
        // Success and failure go to different event keys with the same payload shape; for example,
        // success=false and type=null records only event.des under the failure key.
        val resultKey =
            if (success) "R08770936_5A29_97D7_5FE9_922AA3A71441" else "W9EABE173_D7AE_780B_BDF1_C8B8EDB752BA"
        if (type == null) {
            AnalysisManager.aiolos().recordEvent(resultKey, event.des)
        } else {
            AnalysisManager.aiolos().recordEvent(resultKey, event.des, type.des)
        }
    }

    /**
     * 上报展示
     */
    fun recordShow(event: SubscribeEventType) {
        // Show, click, cancel, complete and failure each use their own fixed key, with event.des
        // as the only value.
        AnalysisManager.aiolos().recordEvent(
            "I396D0CFF_80A3_A6C3_5436_68EAE6C4C197",
            event.des
        )
    }

    /**
     * 上报展示结果
     */
    fun recordShowResult(
        success: Boolean, event: SubscribeEventType, type: SubscribeActionType? = null
    ) {
        // Same split as recordActionResult, but with a separate pair of keys for show outcomes.
        val resultKey =
            if (success) "XD1A238AF_6061_3A18_BA85_A2591B55D142" else "HD901161A_98EB_E776_A137_73ABDD402586"
        if (type == null) {
            // 如果没有 param 就不要传 param
            AnalysisManager.aiolos().recordEvent(resultKey, event.des)
        } else {
            AnalysisManager.aiolos().recordEvent(resultKey, event.des, type.des)
        }
    }

    /**
     * 上报点击
     */
    fun recordClick(event: SubscribeEventType) {
        AnalysisManager.aiolos().recordEvent(
            "E61088798_178C_46B8_ACE3_1295B0A0582F",
            event.des
        )
    }

    /**
     * 上报取消
     */
    fun recordCancel(event: SubscribeEventType) {
        AnalysisManager.aiolos().recordEvent(
            "H93CF0B12_BB0F_A2E7_2860_D8445F7087A2",
            event.des
        )
    }

    /**
     * 上报完成
     */
    fun recordComplete(event: SubscribeEventType) {
        AnalysisManager.aiolos().recordEvent(
            "QBC66DF1F_DF65_ABE9_5657_4283DD38CBE1",
            event.des
        )
    }

    /**
     * 上报失败
     */
    fun recordFailure(event: SubscribeEventType) {
        AnalysisManager.aiolos().recordEvent(
            "T814B7A65_BF7B_0E29_1A99_5A0B34B53D32",
            event.des
        )
    }
}
