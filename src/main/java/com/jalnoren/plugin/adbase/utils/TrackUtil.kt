/*
 * Records one analytics event per ad scene entry. The placement id is sent as text, together with
 * "show", the fail reason's enum name, or "unknown" when no reason is given.
 */
package com.jalnoren.plugin.adbase.utils

import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * 广告统计
 */
object TrackUtil {

    private const val APP_STAT_ENTRY_AD_SCENE = "AppStatEntryAdScene"

    /**
     * 广告场景入口统计：广告位是否展示，未展示时带上原因
     */
    fun AppStatEntryAdScene(placementId: Int, isShow: Boolean, reason: StatConst.ShowFailReason?) {
        val result = if (isShow) "show" else (reason?.name ?: "unknown")
        AnalysisManager.recordEvent(APP_STAT_ENTRY_AD_SCENE, placementId.toString(), result)
    }
}
