/*
 * Helper for overseas ads that receives its provider at construction and adds retry handling on
 * top of it. isLoaded checks the gate and records a not-filled stat for failed show checks. It
 * asks the provider to retryLoad when the ad is missing and isNeedReload allows it, or when the
 * provider's otherRetryLogic asks for it. Lifecycle events are queued through HandlerUtil.post
 * instead of being forwarded inline.
 */
package com.jalnoren.plugin.adbase.base.overseas

import android.app.Activity
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.utils.HandlerUtil

abstract class BaseHelper<S : IBaseAd, T : BaseProvider<S>>(val provider: T) {

    /* **************************************** Provider **************************************** */

    /**
     * 是否能加载广告
     */
    open fun isCanLoad(show: Boolean = false): Boolean {
        return provider.isCanLoad(show)
    }

    /** 是否已加载，需要时重新加载广告 */
    open fun isLoaded(show: Boolean = false): Boolean {
        if (!isCanLoad(show)) {
            showLog("isLoaded false")
            return false
        }
        val isLoaded = provider.isLoaded()
        if (show && !isLoaded) {
            TrackUtil.AppStatEntryAdScene(
                provider.mPlacementId,
                false,
                StatConst.ShowFailReason.NOT_FILLED
            )
        }
        // This runs on every gated check, even when the ad is loaded, so a provider override can
        // force a retry of a loaded ad.
        val otherRetryLogic = provider.otherRetryLogic()
        showLog("provider.otherRetryLogic():$otherRetryLogic")
        if ((!isLoaded && isNeedReload()) || otherRetryLogic) {
            showLog("isLoaded $isLoaded 重新加载广告")
            // retryLoad skips when a request or delayed retry is pending, so repeated isLoaded
            // calls do not stack requests.
            provider.retryLoad()
        } else {
            showLog("isLoaded $isLoaded")
        }
        return isLoaded
    }

    /**
     * 广告没有加载成功，是否重新加载
     */
    open fun isNeedReload(): Boolean {
        // Defaults to true here, unlike the helper in the base package, so any failed loaded check
        // starts a retry.
        return true
    }

    /** 加载广告 */
    open fun load() {
        if (!isCanLoad()) {
            return
        }
        showLog("\u5f00\u59cb\u52a0\u8f7d\u5e7f\u544a")
        provider.load()
    }

    /* **************************************** 生命周期 **************************************** */

    /**
     * 在activity onDestroy触发
     */
    open fun onDestroy(activity: Activity?) {
        showLog("onDestroy:${activity}")
        // The activity is passed on even when null; the base provider then skips destroying the ad
        // but still clears its delayed retry.
        HandlerUtil.post { provider.onDestroy(activity) }
    }

    /**
     * 在activity onPause触发
     */
    open fun onPause(activity: Activity?) {
        showLog("onPause:${activity}")
        HandlerUtil.post { provider.onPause(activity) }
    }

    /**
     * 在activity onResume触发
     */
    open fun onResume(activity: Activity?) {
        showLog("onResume:${activity}")
        HandlerUtil.post {
            provider.onResume(activity)
        }
    }

    /* **************************************** Other 其他方法 **************************************** */

    fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, getTag())
    }

    /**
     * 获取 TAG
     */
    abstract fun getTag(): String

}
