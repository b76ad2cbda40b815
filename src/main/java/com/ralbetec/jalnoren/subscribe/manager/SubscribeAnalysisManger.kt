/*
 * Forwards subscription entry exposure events to SubscribePayAnalysis, passing the source route
 * bean through unchanged.
 */
package com.ralbetec.jalnoren.subscribe.manager

import com.ralbetec.jalnoren.subscribe.analysis.SubscribePayAnalysis
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * <p>描述：订阅事件埋点</p>
 */
object SubscribeAnalysisManger {

    fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        SubscribePayAnalysis.trackSourceEvent(bean)
    }
}
