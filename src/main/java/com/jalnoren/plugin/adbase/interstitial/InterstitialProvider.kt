/*
 * Owns one lazily built `BInterstitial` and passes 21 to `BaseProvider`. `request` creates the ad
 * on the first call that has a current activity, wiring in the parameters, the skip view and a
 * shared `InterstitialRenderView`, then calls `load`. `show` stores the page listener and
 * re-applies the parameters. The ad callbacks notify that listener on close or render failure, and
 * restore the banner recorded by `InterstitialHelper` after a close. Non-render failures go to
 * `startDelayLoad`, whose retry intervals are cut to the configured retry count.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.plugin.adbase.AdOverSeasBaseManager
import com.jalnoren.plugin.adbase.base.overseas.BaseProvider
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.render.BBInterstitialSkipView
import com.jalnoren.plugin.adbase.interstitial.render.InterstitialRenderView
import com.jalnoren.plugins.ad.AdManager
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import kotlin.math.min

class InterstitialProvider : BaseProvider<BInterstitial>(21) {

    /**
     * Built once together with the ad and set on it again before every show.
     */
    private var mParam: AdParam.Interstitial? = null
    /**
     * Caches the truncated interval list after the first call, so later changes to
     * `GlobalParam.interstitialRetryNumber` are not picked up.
     */
    private var retryIntervals: List<Long>? = null

    // 重试间隔按配置的插屏重试次数截取
    override fun getRetryIntervals(): List<Long> {
        // Example: with five base intervals, a retry number of 2 keeps the first two intervals,
        // while a retry number of 10 keeps all five.
        if (retryIntervals == null){
            val intervals = super.getRetryIntervals()
            retryIntervals = intervals.subList(
                0,
                min(GlobalParam.interstitialRetryNumber, intervals.size)
            )
        }
        return retryIntervals!!
    }

    override fun getTag(): String = InterstitialHelper.getTag()

    /**
     * Created on the first request and reused as the ad's default native view; it also receives
     * resume, pause and click events.
     */
    private var renderView: InterstitialRenderView? = null

    /**
     * Set by `show` and cleared by `onDestroy`; a null value simply skips the `onFinish` calls.
     */
    private var listener: InterstitialPageListener? = null

    override fun isCanShow(): Boolean {
        // A placement with no config can never show.
        val config = AdOverSeasBaseManager.getBPlacementConfig(mPlacementId) ?: return false
        // Example: with a limit of 30000 and a launch 10000 ms ago, 10000 < 30000, so showing is
        // refused.
        if (config.interstitialFirstTime > 0) {
            // App启动后的首次展示限制时间内不展示插屏
            if (System.currentTimeMillis() - AppActivateManager.getAppLaunchTime() < config.interstitialFirstTime) {
                showLog("isCanShow，不展示，当前处于首次展示限制时间内")
                return false
            }
        }
        return true
    }

    /**
     * hybridType 为 0 时返回false（直接展示插屏），否则返回true（用Activity页面展示）
     */
    fun isShowActivity() = bAd?.getAvailableBAdInfo()?.getAdUnit()?.getHybridType() != 0

    /**
     * Reports false when no ad exists yet.
     */
    override fun otherRetryLogic() = bAd?.isWeMediaSuccessAndOtherFail() ?: false

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        renderView?.onResume(activity)
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        renderView?.onPause(activity)
    }


    override fun request() {
        showLog("request")
        CrashExtraInfoManager.setExtraInfo("appState", "InterstitialHelper.request()")
        // `request` may run repeatedly; it returns early while an ad is on screen and when no
        // activity is current.
        if (bAd?.isShowing == true) {
            // 广告正在展示，不重复加载
            return
        }
        val curActivity = App.get().getCurAct()
        if (curActivity == null) {
            return
        }
        renderView = renderView ?: InterstitialRenderView()

        // The ad, its parameters and its listener are created only once; later requests only call
        // `load` again.
        if (bAd == null) {
            val phoneConf = App.getPhoneConf()
            mParam = AdParam.Interstitial().apply {
                // 宽高互换传入
                setWidth(phoneConf.height)
                setHeight(phoneConf.width)
                setBaseSkipView(BBInterstitialSkipView())
                setDefaultBaseNativeView(renderView)
                setPreLoadWeb(true)
                setPreLoadNextApiPriority(true)
                setPreLoadNext(true)
                setSelfLoadImage(true)
                setNativeElementLimit(object : NativeElementLimit() {})

            }
            bAd = BInterstitial().apply {
                setParam(mParam)
                setAdPlacementId(mPlacementId)
                setListener(object : BInterstitialListener {
                    override fun onShow(info: BAdInfo) {
                        showLog("onShow")
                    }

                    override fun onClick(info: BAdInfo) {
                        showLog("onClick")
                        CrashExtraInfoManager.setExtraInfo("appState", "InterstitialHelper.onClick")

                        renderView?.onClick()
                    }

                    override fun onClose(info: BAdInfo) {
                        showLog("onClose")
                        CrashExtraInfoManager.setExtraInfo("appState", "InterstitialHelper.onClose")
                        // The page listener is notified at once, and the banner restore runs 200
                        // ms later, as in `InterstitialHelper.close`.
                        this@InterstitialProvider.listener?.onFinish()
                        ThreadManager.delay({
                            if (!TextUtils.isEmpty(InterstitialHelper.curShowBannerActivityName)) {
                                InterstitialHelper.showLog("AdManager.banner.showBanner:${InterstitialHelper.curShowBannerActivityName}")
                                AdManager.banner.showBanner(InterstitialHelper.curShowBannerActivityName)
                            } else {
                                InterstitialHelper.showLog("BannerManager.curShowBannerActivityName is empty")
                            }
                        }, 200)
                    }

                    override fun onLoad(info: BAdInfo) {
                        showLog("onLoad")
                        // A successful load calls `cleanDelayLoad`, the counterpart of the
                        // `startDelayLoad` retry started in `onFail`.
                        cleanDelayLoad()
                    }

                    override fun onFail(error: AdError?) {
                        showLog("onFail")
                        // 渲染失败或无错误信息时直接结束，否则延迟重新加载
                        if (error?.isRenderError ?: true) {
                            showLog("onFail onFinish,listener:${this@InterstitialProvider.listener}")
                            this@InterstitialProvider.listener?.onFinish()
                        } else {
                            showLog("onFail startDelayLoad")
                            CrashExtraInfoManager.setExtraInfo("appState", "InterstitialHelper.startDelayLoad")
                            // The delay between retries comes from `getRetryIntervals`.
                            startDelayLoad()
                        }
                    }

                })
            }
        }

        // Each load uses whichever activity is current when `request` is called.
        bAd?.load(curActivity)
    }

    fun show(activity: Activity, listener: InterstitialPageListener?) {
        showLog("show")
        this.listener = listener
        bAd?.setParam(mParam)
        bAd?.show(activity)
    }


    fun close(activity: Activity) {
        showLog("close")
        bAd?.close(activity)
    }


    /**
     * Only the listener is dropped; the ad object and the render view stay for later requests.
     */
    fun onDestroy() {
        listener = null
    }
}
