/*
 * Loads, shows, describes and closes the native ad for the app-close placement. load builds a new
 * BNative with fixed size, orientation, preload, self-media and element-limit settings and loads
 * it against the current activity. getView wraps the ad in a new ShutdownRenderView and shows it
 * into a fresh container. close clears that view's lists, then closes and destroys the ad.
 */
package com.jalnoren.plugin.adbase.shutdown

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.shutdown.render.ShutdownRenderView
import com.google.gson.Gson
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener

/**
 * Des:应用关闭提供器
 */
class ShutdownProvider : BaseProvider<BNative>() {

    override fun getTag() = ShutdownAdHelper.getTag()

    override fun getPlacementId() = 2

    /**
     * Replaced on each getView call, so close clears the lists of the most recently built view.
     */
    internal var shutdownThirdRenderView = ShutdownRenderView()

    override fun load() {
        // Without a current activity nothing is built or loaded, and the previous bAd is kept.
        val curAct = App.get().curAct ?: return
        val param = AdParam.Native().also {
            it.width = 1000
            it.height = 1000
            it.isLandscape = !App.get().isScreenVertical
            it.isPreLoadNextApiPriority = true
            it.isPreLoadNext = true
            //设置自媒体广告配置
            it.weMediaAdParam = WeMediaHelper.getInstance().getShutdownConfig()
            it.nativeElementLimit = ShutdownNativeElementLimit()
        }

        // Each load replaces bAd with a new instance. Its listener only logs, apart from sending
        // the exposure event on show.
        bAd = BNative().also {
            it.param = param
            it.setAdPlacementId(mPlacementId)
            it.setListener(object : BNativeListener {
                override fun onClick(bAdInfo: BAdInfo?) {
                    showLog("onClick")
                }

                override fun onClose(bAdInfo: BAdInfo?) {
                    showLog("onClose")
                }

                override fun onFail(adError: AdError?) {
                    showLog("onFail:${adError?.toString()}")
                }

                override fun onLoad(bAdInfo: BAdInfo?) {
                    showLog("onLoad")
                }

                override fun onShow(bAdInfo: BAdInfo?) {
                    showLog("onShow")
                    AdVipTraceManager.sendExploreEvent(mPlacementId, bAdInfo)
                }
            })
        }

        bAd?.load(curAct)
    }

    fun close(context: Context?, isForce: Boolean = false) {
        shutdownThirdRenderView.clearViewList()
        bAd?.close(context, isForce)
        bAd?.destroy(context)
    }


    /**
     * "NoOperate" maps to "0"; every other value, including null, maps to "other".
     */
    private fun getOwnOpenType(openTypeCode: String?) = when (openTypeCode) {
        "NoOperate" -> "0"
        else -> "other"
    }

    /**
     * Always returns a bean, branching on the provider type of the currently available ad. Own ads
     * give "ad" plus an open type. Self-media ads give "selfad" with app key, name and a click
     * callback. Anything else, including no ad, gives "thirdad".
     */
    fun getShutdownInfo(): ADMediaBean? {

        val adMediaBean = ADMediaBean()
        if (AdProviderType.OWN == bAd?.availableBAdInfo?.adUnit?.adProviderType) {
            adMediaBean.adType = "ad"
            var openTypeCode: String? = null
            bAd?.availableBAdInfo?.let { bAdInfo ->
                bAdInfo.adNativeList?.get(0)?.let { bAdNative ->
                    bAdNative.content?.let {
                        openTypeCode = it.invokeTypeCode
                    }
                }
            }
            adMediaBean.openType = getOwnOpenType(openTypeCode)
        } else if (AdProviderType.WEMEDIA == bAd?.availableBAdInfo?.adUnit?.adProviderType) {
            showLog("add data 0000")
            var nextContent: AdNativeContentBean? = null
            bAd?.availableBAdInfo?.let { bAdInfo ->
                bAdInfo.adNativeList?.get(0)?.let { bAdNative ->
                    nextContent = bAdNative.content
                }
            }

            // With no content the bean is returned without an ad type, app key or name.
            if (nextContent == null) return adMediaBean
            adMediaBean.adType = "selfad"

            showLog("add data 1111")
            adMediaBean.appKey = nextContent!!.weMediaMap["appKey"] as String?
            adMediaBean.appName = nextContent!!.weMediaMap["appName"] as String?
            showLog("add data 22222")
            //设置回调
            nextContent!!.setWeMediaClickCallback(object : AdNativeContentBean.IWeMediaClickCallback {
                // The callback reads adMediaBean.mIWeMediaClickCallback at call time, so a
                // callback set later on the returned bean is still used. With none set, filtering
                // answers true.
                override fun filterCallback(): Boolean {
                    adMediaBean.mIWeMediaClickCallback?.let {
                        return it.filterCallback()
                    }
                    return true
                }

                override fun actionState(
                    status: Int,
                    config: Map<String, String>?,
                    surchargeCallback: Runnable?,
                    chargeCallback: Runnable?
                ) {
                    showLog("actionState:adbase:$status")
                    showLog("actionState:adbase:" + Gson().toJson(config))
                    adMediaBean.mIWeMediaClickCallback?.actionState(
                        status,
                        config,
                        surchargeCallback,
                        chargeCallback
                    )
                }
            })

        } else {
            adMediaBean.adType = "thirdad"
        }
        return adMediaBean
    }


    fun getView(closeViewList: List<View>, clickViewList: List<View>, activity: Activity): View {
        // Copies of both lists go to a new render view, which becomes the ad's default native view
        // before show; the container is returned right after show.
        shutdownThirdRenderView = ShutdownRenderView().also {
            it.mCloseViewList = closeViewList.toMutableList()
            it.mClickViewList = clickViewList.toMutableList()
        }
        bAd?.param?.setDefaultBaseNativeView(shutdownThirdRenderView)
        val container = RelativeLayout(activity)
        bAd?.show(activity, container, null)
        return container
    }


}
