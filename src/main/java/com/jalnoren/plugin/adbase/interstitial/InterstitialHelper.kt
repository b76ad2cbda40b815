/*
 * Decides whether an interstitial may be shown on the app's current activity, then launches it and
 * puts back any banner it hid. `show(isShowLoading)` runs the gate in `isLoaded` (provider limits
 * first, then the base checks). It then removes a visible banner from the current activity and
 * remembers it in `curShowBannerActivityName`. Finally it opens `AdBridgeActivity` with a loading
 * flag adjusted by `handleIsShowLoading`. `show(activity, listener)`, `showByBridge` and `close`
 * forward to the shared `InterstitialProvider`, and the banner is restored 200 ms after a close.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.base.AppGlobal
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.overseas.BaseHelper
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.TimeUtil
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.BBAppHelper

object InterstitialHelper : BaseHelper<BInterstitial, InterstitialProvider>(InterstitialProvider()) {

    /**
     * Holds the `activity.toString()` key of the activity whose banner was removed before the last
     * show, or "" when none was removed; both `close` here and the provider's `onClose` read it to
     * restore that banner.
     */
    var curShowBannerActivityName: String = ""


    override fun getTag() = "insert"

    /**
     * [isShowLoading] 表示是否展示Loading页
     */
    fun show(isShowLoading: Boolean): Boolean {
        // With report set to true, a refusal from the provider is tracked as LIMITED before
        // returning; nothing is launched and the banner is left alone.
        if (!isLoaded(true)) {
            return false
        }
        // Without a current activity the call returns false with no stat recorded.
        var activity = App.get().curAct ?: return false
        // 当前Activity正在展示banner时先移除并记录，插屏关闭后再恢复
        curShowBannerActivityName = if (AdManager.banner.isShowing(activity.toString())) {
            AdManager.banner.removeBanner(activity.toString())
            // The same `toString()` key is used for `isShowing`, `removeBanner` and, later,
            // `showBanner`, so the restore targets the same banner entry.
            activity.toString()
        } else {
            ""
        }
        CrashExtraInfoManager.setExtraInfo("appState", "AdBridgeActivity_展示插屏")
        // The entry stat is recorded as a success before the bridge activity has actually shown
        // anything.
        TrackUtil.AppStatEntryAdScene(provider.mPlacementId, true, null)

        BBLogUtil.ad("Interstitial 游戏层isShowLoading = $isShowLoading")
        AdBridgeActivity.toActivity(activity, handleIsShowLoading(isShowLoading))
        return true
    }

    /**
     * The provider's `isCanShow` (placement config and first-show delay) is checked before the
     * base class; the LIMITED stat is sent only when report is true.
     */
    override fun isLoaded(report: Boolean): Boolean {
        if (!provider.isCanShow()) {
            if (report) {
                TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.LIMITED)
            }
            return false
        }
        return super.isLoaded(report)
    }

    override fun isCanLoad(showLoading: Boolean): Boolean {
        // VIP subscribers are refused here whatever showLoading is, and an IS_VIP stat is recorded
        // each time.
        if (AppGlobal.isSubscribeVip()){
            showLog("已经付费不展示广告")
            TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.IS_VIP)
            return false
        }
        return super.isCanLoad(showLoading)
    }


    fun onDestroy() {
        showLog("onDestroy")
        provider.onDestroy()
    }

    /**
     * The provider's `onClose` schedules the same 200 ms banner restore, so both paths read
     * `curShowBannerActivityName`.
     */
    fun close(activity: Activity) {
        showLog("close")
        provider.close(activity)
        // 延迟200ms后恢复展示插屏前被移除的banner
        ThreadManager.delay({
            if (!TextUtils.isEmpty(curShowBannerActivityName)) {
                showLog("AdManager.banner.showBanner:$curShowBannerActivityName")
                AdManager.banner.showBanner(curShowBannerActivityName)
            } else {
                showLog("BannerManager.curShowBannerActivityName is empty")
            }
        }, 200)
    }

    /**
     * 根据配置的loading展示天数决定是否展示loading页：
     * 配置为0时不展示；配置大于0且为首次安装时，超过配置天数后不展示
     */
    private fun handleIsShowLoading(isShowLoading: Boolean): Boolean {
        var showLoading = isShowLoading
        if (isShowLoading) {
            val loadingDaysControl = AppGlobal.adOverseasConfig.getInterstitialLoadingDisplayDays()
            // Any case not matched below leaves the caller's true unchanged, for example a
            // negative config or an app that is not a first install.
            when {
                loadingDaysControl == 0 -> {
                    showLoading = false
                }
                // Example: config 3 on a first install gives true when `daySub` returns 1 and
                // false when it returns 3; a negative day difference also keeps true.
                loadingDaysControl > 0 && BBAppHelper.getAppStartInfo().isFirstInstall -> {
                    val firstOpenTimeStamp = BBAppHelper.getAppStartInfo().firstStartTime
                    val interVal = TimeUtil.daySub(System.currentTimeMillis(), firstOpenTimeStamp)
                    if (interVal < 0 || interVal < loadingDaysControl) {
                        showLoading = true
                    } else {
                        BBLogUtil.ad("Interstitial loading 超过每日上线，修改为false interval = $interVal intervalDay = $loadingDaysControl")
                        showLoading = false
                    }
                }
            }
        }
        return showLoading
    }

    /**
     * The listener is stored by the provider and is called from its `onClose` and render-failure
     * paths.
     */
    fun show(activity: Activity, listener: InterstitialPageListener?) {
        provider.show(activity, listener)
    }


    // 根据广告类型选择用Activity页面展示或直接展示插屏
    fun showByBridge(activity: Activity, listener: InterstitialPageListener) {
        if (provider.isShowActivity()) {
            showLog("展示方式:展示一个Activity页面嵌入广告")
            activity.startActivity(Intent(activity, NativeInterstitialActivity::class.java))
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
        } else {
            show(activity, listener)
            showLog("展示方式:直接展示插屏广告")
        }
    }

}
