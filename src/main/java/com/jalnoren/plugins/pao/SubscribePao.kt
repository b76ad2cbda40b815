/*
 * Routes subscription requests to the module returned for AppModuleName.Subscribe, cast to
 * ISubscribe, and records payment tracking data first. The IPC-annotated entry takes JSON strings
 * and parses them into a route bean and PayEventHelper.SourceData. It then goes through the
 * five-argument overload, which adds the fixed callback name "MEMBER_CENTER_CALLBACK" and no
 * banner paths. That overload calls the full overload, which is the only place that touches
 * PayEventHelper or the module.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.ISubscribe
import com.jalnoren.sharjah.overseas.PayEventHelper
import com.ralbetec.android.ipc.annotation.IPCAnnotation
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import kotlin.jvm.JvmStatic

object SubscribePao : BasePao() {

    @IPCAnnotation
    @JvmStatic
    fun toSubscribe(subscribeSourceRouteJson: String, sourceDataJson: String, isShowReward: Boolean? = false) {
        // An empty route string or an empty source string ends the call before any JSON is parsed.
        if (TextUtils.isEmpty(subscribeSourceRouteJson)) return
        if (TextUtils.isEmpty(sourceDataJson)) return
        val subscribeSourceRouteBean = JsonUtil.fromJson(subscribeSourceRouteJson, SubscribeSourceRouteBean::class.java)
        val sourceData = JsonUtil.fromJson(sourceDataJson, PayEventHelper.SourceData::class.java)
        // The target activity is whatever App.get().curAct holds at this moment, and no listener
        // is attached.
        toSubscribe(App.get().curAct, subscribeSourceRouteBean, sourceData, isShowReward, null)
    }

    /**
     * Only checks whether the lookup yields a module and never calls into it.
     */
    fun isAvailable() = getPlugin() != null

    /**
     * @param bean         订阅入口埋点
     * @param sourceData   支付埋点
     * @param isShowReward 是否可能展示激励广告
     * @param lister       订阅回调监听
     */
    fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        sourceData: PayEventHelper.SourceData,
        isShowReward: Boolean? = false,
        lister: SubscribeActionListener? = null,
    ) {
        toSubscribe(activity, bean, sourceData, "MEMBER_CENTER_CALLBACK", null, isShowReward, lister)
    }

    /**
     * @param bean            订阅入口埋点
     * @param sourceData      支付埋点
     * @param callbackMethod  回调方法名
     * @param bannerPaths     自定义入口图列表
     * @param isShowReward    是否可能展示激励广告
     * @param lister          订阅回调监听
     */
    fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        sourceData: PayEventHelper.SourceData,
        callbackMethod: String? = null,
        bannerPaths: ArrayList<String>? = null,
        isShowReward: Boolean? = false,
        lister: SubscribeActionListener? = null,
    ) {
        // This is set before the lookup, so PayEventHelper keeps this sourceData even when no
        // module is found and nothing else happens.
        PayEventHelper.sourceData = sourceData
        getPlugin()?.toSubscribe(activity, bean, callbackMethod, bannerPaths, isShowReward, lister) ?: return

    }

    fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        getPlugin()?.sendEntryExposureEvent(bean) ?: return
    }

    /**
     * Shared by every call in this object. A non-null result of another type makes the cast throw
     * ClassCastException.
     */
    fun getPlugin() = getPlugin(AppModuleName.Subscribe) as ISubscribe?


}
