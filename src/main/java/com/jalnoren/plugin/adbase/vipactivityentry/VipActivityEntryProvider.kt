/*
 * Requests and displays the native ad for the VIP activity entry. load builds a BNative with
 * preload options, an element filter and a listener that logs lifecycle events and sends exposure
 * tracking on show. show installs a custom render view for OWN ads and then displays into the
 * given root. show and close act on bAd, which only load sets, so before a successful load they do
 * nothing.
 */
package com.jalnoren.plugin.adbase.vipactivityentry

import android.app.Activity
import android.util.Pair
import android.view.ViewGroup

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener

class VipActivityEntryProvider : BaseProvider<BNative>() {

    override fun getTag(): String {
        return VipActivityEntryHelper.getTag()
    }

    override fun getPlacementId(): Int {
        return 67;
    }

    override fun load() {
        // Without a current activity, load returns before bAd is created or replaced.
        val activity = App.get().getCurAct()
        if (activity == null) {
            return
        }

        val adParam = AdParam.Native()
        adParam.setPreLoadNextApiPriority(true)
        adParam.setPreLoadNext(true)
        adParam.setDisableOwnAudioAutoPlay(true)

        // 仅接受包含图片素材的广告
        adParam.setNativeElementLimit(object : INativeElementLimit {
            // An empty or null element list is rejected, so only ads that report element 3 pass.
            override fun isAvailable(list: MutableList<Int>): Boolean {
                if (CollectionUtil.isEmpty(list)) {
                    return false
                }

                if (list.contains(3)) {
                    return true
                }

                return false
            }

            override fun isAvailableCustom(adNativeContentBean: AdNativeContentBean?): Pair<Boolean, String>? {
                return null
            }
        })

        val nativeAd = BNative()
        nativeAd.setParam(adParam)
        nativeAd.setAdPlacementId(mPlacementId)
        nativeAd.setListener(object : BNativeListener {
            override fun onLoad(info: BAdInfo?) {
                showLog("onLoad")
            }

            override fun onShow(info: BAdInfo?) {
                showLog("onShow")

                // 曝光埋点
                AdVipTraceManager.sendExploreEvent(mPlacementId, info)
            }

            override fun onClick(info: BAdInfo?) {
                showLog("onClick")
            }

            override fun onClose(info: BAdInfo?) {
                showLog("onClose")
            }

            override fun onFail(error: AdError?) {
                showLog("onFail:" + error?.toString())
            }
        })
        // Stored before loading so that later show and close calls act on this instance. Each load
        // replaces the previous bAd.
        bAd = nativeAd

        // 开始加载
        bAd?.load(activity)
    }

    fun show(activity: Activity?, root: ViewGroup?) {
        if (activity == null) {
            return
        }
        if (root == null) {
            return
        }


        // A new VipActivityEntryRenderView is registered for the OWN provider type on every show.
        // If param is null, no map is set, but show still runs.
        bAd?.param?.let {
            it.setBaseNativeViewMap(hashMapOf<AdProviderType, BaseNativeView>().apply {
                put(AdProviderType.OWN, VipActivityEntryRenderView())
            })
        }

        bAd?.show(activity, root, null)
    }

    fun close() {
        // Closes through the application context, so it does not depend on any activity still
        // being alive.
        bAd?.close(App.get())
    }

}
