package com.jalnoren.plugins.interfaces

import android.app.Activity
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener

/**
 * The bean is required in both calls; the callback method name and the listener may be null.
 */
interface ISubscribe {
    /**
     * 发送入口曝光
     */
    fun sendEntryExposureEvent(bean : SubscribeSourceRouteBean)

    /**
     * 启动去订阅
     */
    fun toSubscribe(
        activity : Activity,
        bean : SubscribeSourceRouteBean,
        callbackMethod : String?,
        bannerPaths : ArrayList<String>?,
        isShowReward : Boolean?,
        lister : SubscribeActionListener?
    )
}
