/*
 * Loads the native ad for the welcome activity placement into one BNative, using the current
 * activity. The listener only logs, except onShow, which also reports to AdVipTraceManager. show
 * installs a WelcomeActivityRenderView for OWN ads and then shows into the given group. close
 * delegates to the same BNative.
 */
package com.jalnoren.plugin.adbase.welcomeactivity

import android.app.Activity
import android.content.Context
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

class WelcomeActivityProvider : BaseProvider<BNative>() {

    override fun getPlacementId(): Int {
        return 5
    }

    override fun getTag(): String {
        return WelcomeActivityHelper.getTag()
    }

    /**
     * With no current activity this returns without touching bAd.
     */
    override fun load() {
        val curAct = App.get().curAct
        if (curAct == null) {
            return
        }
        val param = AdParam.Native()
        // This is the same limit the VIP banner uses: a non-empty element list containing the
        // value 3 is required, and the custom check returns null.
        param.nativeElementLimit = object : INativeElementLimit {
            override fun isAvailable(list: MutableList<Int>): Boolean {
                if (CollectionUtil.isEmpty(list)) {
                    return false
                }
                return list.contains(3)
            }

            override fun isAvailableCustom(adNativeContentBean: AdNativeContentBean?): Pair<Boolean, String>? {
                return null
            }

        }
        // Each load replaces bAd with a fresh instance; the previous one is not closed here.
        bAd = BNative()
        bAd?.let {
            it.param = param
            it.adPlacementId = mPlacementId
            it.listener = object : BNativeListener {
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
            }
            it.load(curAct)
        }
    }

    fun show(activity: Activity?, group: ViewGroup?) {
        if (activity == null) {
            return
        }
        if (group == null) {
            return
        }
        // The render view map is set at show time, on whichever BNative the last load created. A
        // null activity or group returns before this point, so nothing is shown.
        bAd?.param?.let {
            it.baseNativeViewMap =
                hashMapOf<AdProviderType, BaseNativeView>().apply {
                    put(AdProviderType.OWN, WelcomeActivityRenderView())
                }
        }
        bAd?.show(activity, group, null)
    }

    fun close(context: Context?) {
        bAd?.close(context)
    }
}
