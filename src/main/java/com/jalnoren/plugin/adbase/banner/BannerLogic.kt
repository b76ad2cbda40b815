/*
 * Runs a repeating banner-ad cycle for one activity. init reads the placement configs and builds
 * the request objects and the BannerView. Each cycle loads BannerA first, and what A returns
 * decides whether B1 and B3 are loaded too. showBanner picks a layout after a configured delay,
 * and B3 appears once both the main animation has ended and B3 has loaded, whichever happens
 * later. One shared countdown restarts the cycle after each show period or after a growing failure
 * delay, while flags reset at each cycle start tell the callbacks whether A has failed.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.view.View
import androidx.annotation.IntDef
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.banner.render.BannerBView
import com.jalnoren.plugin.adbase.banner.request.BannerARequest
import com.jalnoren.plugin.adbase.banner.request.BannerB1Request
import com.jalnoren.plugin.adbase.banner.request.BannerB3Request
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.CountTimeHelp
import com.jalnoren.utils.ScreenUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import java.lang.ref.WeakReference

/**
 * Owns the request objects, the view wrapper and the countdown; init must succeed before
 * startRequest does anything, and destory drops all of them.
 */
class BannerLogic {

    // 获取到的Banner相关配置信息
    lateinit var bannerConfig: BannerConfig

    // Banner请求相关
    private var bannerARequest: BannerARequest? = null
    /**
     * Stays null when placement 30 has no config; requestBannerB1 then shows A alone.
     */
    private var bannerB1Request: BannerB1Request? = null
    /**
     * Only created in landscape with a placement 32 config; otherwise every B3 call is a no-op.
     */
    private var bannerB3Request: BannerB3Request? = null

    // Banner视图相关（包括了所有的视图）
    var bannerViewLogic: BannerView? = null

    // 弱持有当前Activity
    private var weakActivity: WeakReference<Activity>? = null

    /**
     * One timer reused for both show and fail countdowns; only its duration and listener are
     * swapped per call.
     */
    private var mCountTimeHelp: CountTimeHelp? = null

    /**
     * Set by A's onFail and read by the B1/B3 callbacks and animation-end actions, which may fire
     * after A failed; cleared only in loopStartRequest.
     */
    private var isBannerAFail = false
    /**
     * When set, the close button is not moved to the right after B3's animation ends.
     */
    private var isBannerB3RenderFail = false

    /**
     * While set, startCountDown configures the timer but does not start it; continueRequest starts
     * it later.
     */
    private var isPause = false

    /**
     * Retry delays indexed by consecutive failures: 15 s, 30 s, 60 s, 90 s, then 120 s for the
     * remaining six entries.
     */
    private val failTimeArray = arrayListOf<Long>(
        15 * 1000,
        30 * 1000,
        60 * 1000,
        90 * 1000,
        120 * 1000,
        120 * 1000,
        120 * 1000,
        120 * 1000,
        120 * 1000,
        120 * 1000,
    )
    /**
     * -1 means no failure since the last successful show, so the first failure lands on index 0.
     */
    private val failTimesIndexDefault = -1
    private var mFailTimesIndex = failTimesIndexDefault

    // bannerA或者bannerB类型
    private var bannerShowType = BannerShowType.BANNER_NORMAL

    /**
     * 处理失败逻辑
     */
    private fun handleFail(function: (() -> Unit)?) {
        // Example: starting from -1, the first failure uses 15 s and the fifth uses 120 s; when
        // checkIndex rejects the new index, the banner is removed through AdBasePao instead of
        // being retried.
        mFailTimesIndex += 1
        if (CollectionUtil.checkIndex(failTimeArray, mFailTimesIndex)) {
            showLog("第${mFailTimesIndex + 1} 次失败")
            function?.invoke()
        } else {
            AdBasePao.removeBanner(App.get().curAct.toString())
        }
    }

    /**
     * Every cycle, including the first and each countdown finish, passes through here; the flags
     * are cleared before the new request so stale failures don't suppress this cycle.
     */
    private fun loopStartRequest() {
        bannerARequest ?: return
        isBannerAFail = false
        isBannerB3RenderFail = false
        removeBannerView()
        requestBannerA()
    }

    private fun removeBannerView() {
        showLog("移除banner里的所有视图")
        // Cleared synchronously, ahead of the posted view removal, so any showBannerB3 call in
        // between already sees the main banner as not shown.
        bannerViewLogic?.isAlreadyShowMainBanner = false
        UIUtil.postTaskSafely {
            bannerViewLogic?.apply {
                removeViewFromB3Layout()
                removeViewFromAdLayout()
                dismissCloseView()
            }
        }
    }

    /**
     * 请求BannerA
     */
    private fun requestBannerA() {
        showLog("BannerA 开始请求")
        bannerARequest?.request(object : BBannerListener {
            override fun onLoad(info: BAdInfo?) {
                showLog("BannerA 请求成功")
                // A load without an ad unit shows nothing and starts no countdown; the cycle then
                // waits for another callback.
                info ?: return
                val adUnit = info.adUnit ?: return
                // Direct ads show alone; hybridType 1 waits for B1 before showing (B1's callbacks
                // call showBanner), while other ads show at once; any non-direct type also loads
                // B3.
                if (adUnit.adProviderType.index == AdProviderType.OWN.index) {
                    showLog("BannerA 当前请求到直客")
                    showBanner()
                } else {
                    if (adUnit.hybridType == 1) {
                        showLog("BannerA 当前请求到原生")
                        requestBannerB1()
                        requestBannerB3()
                    } else {
                        showLog("BannerA 当前请求到标准")
                        showBanner()
                        requestBannerB3()
                    }
                }
            }

            override fun onShow(info: BAdInfo?) {
                AdVipTraceManager.sendExploreEvent(
                    JsonUtil.toJson(
                        AdVipTraceManager.createEventData(17, info)
                    )
                )
                // 展示成功，复位失败次数
                mFailTimesIndex = failTimesIndexDefault
                // Keeps the shown info on the request object.
                bannerARequest?.mBAdInfo = info
            }

            override fun onFail(e: AdError?) {
                // A null error is treated as a render failure; either way the handling below is
                // the same.
                if (e == null || e.isRenderError()) {
                    showLog("BannerA 渲染失败")
                } else {
                    showLog("BannerA 请求失败")
                }
                // Set before the views are removed so callbacks arriving afterwards skip showing
                // B3 or tear the views down.
                isBannerAFail = true
                // 移除视图
                removeBannerView()
                handleFail {
                    // 开始倒计时
                    startCountDown(CountDownType.FAIL)
                }
            }

            override fun onClick(info: BAdInfo?) {
            }

            override fun onClose(info: BAdInfo?) {
                // A user close removes the banner for this activity, so no further cycles run from
                // here.
                AdBasePao.removeBanner("${weakActivity?.get()}")
            }
        })
    }

    /**
     * 请求BannerB1
     */
    private fun requestBannerB1() {
        // Without a B1 request, the native A ad is shown directly, so the cycle doesn't stall
        // waiting for B1.
        if (bannerB1Request == null) {
            showBanner()
            return
        }
        bannerB1Request?.request(object : BBannerListener {
            override fun onLoad(info: BAdInfo?) {
                showBanner()
            }

            // B1 may report its show after A has already failed; the views are then cleared again.
            override fun onShow(info: BAdInfo?) {
                if (isBannerAFail) {
                    removeBannerView()
                }
            }

            // A render failure only logs; a request failure still shows A, which showBanner then
            // lays out as native because B1 has no usable info.
            override fun onFail(e: AdError?) {
                if (e == null || e.isRenderError()) {
                    showLog("BannerB1 渲染失败")
                } else {
                    showLog("BannerB1 请求失败")
                    showBanner()
                }
            }

            override fun onClick(info: BAdInfo?) {
            }

            override fun onClose(info: BAdInfo?) {
            }
        })
    }

    /**
     * 请求广告B3
     */
    private fun requestBannerB3() {
        // Captured once so the log calls in the callbacks use this request even after destory
        // nulls the field.
        val b3Request = bannerB3Request
        b3Request?.request(object : BBannerListener {
            override fun onLoad(info: BAdInfo?) {
                // One of the two triggers for B3; showBannerB3's guards make it wait until the
                // main animation end action runs too.
                showBannerB3()
            }

            override fun onShow(info: BAdInfo?) {
            }

            override fun onFail(e: AdError?) {
                if (e == null || e.isRenderError()) {
                    b3Request?.showLog("BannerB3 渲染失败")
                    // Remembered so showBanner3EndAction leaves the close button where it is.
                    isBannerB3RenderFail = true
                    UIUtil.postTaskSafely {
                        bannerViewLogic?.apply {
                            removeViewFromB3Layout()
                            // Close button: hidden if A also failed, else kept at the left.
                            if (isBannerAFail) {
                                dismissCloseView()
                            } else {
                                showCloseViewInLeftLocation(false)
                            }
                        }
                    }
                } else {
                    b3Request?.showLog("BannerB3 请求失败")
                }
            }

            override fun onClick(info: BAdInfo?) {
            }

            override fun onClose(info: BAdInfo?) {
            }
        })
    }

    /**
     * 显示BannerA广告
     */
    private fun showBanner() {
        // 必须有视图
        bannerViewLogic ?: return
        // Banner请求类必须存在
        bannerARequest ?: return
        // activity必须存在
        val activity = weakActivity?.get() ?: return
        // Everything below runs after bannerConfig.bannerShowDelayTime and re-reads the request
        // fields, so a destory during the delay stops it early.
        UIUtil.postTaskDelay({
            bannerViewLogic?.addBannerToActivity(activity)
            // 取BannerA当前可用的广告信息
            val bAdInfo = bannerARequest?.getAvailableBAdInfo() ?: return@postTaskDelay
            // 广告信息
            val adUnit = bAdInfo.adUnit ?: return@postTaskDelay
            // 展示广告
            if (adUnit.adProviderType.index == AdProviderType.OWN.index) {
                showLog("当前展示直客")
                showBannerA()
            } else if (adUnit.hybridType == 1) {
                // Split layout only when B1 also holds an ad unit of hybridType 1; a missing B1 or
                // any other type falls back to false and the native A layout.
                val hasB1 = bannerB1Request?.getAvailableBAdInfo()?.adUnit?.let {
                    return@let it.hybridType == 1
                } ?: kotlin.run {
                    return@run false
                }
                if (hasB1) {
                    showLog("当前展示裂变")
                    bannerShowType = BannerShowType.BANNER_B
                    showBannerB(activity)
                } else {
                    showLog("当前展示原生")
                    bannerShowType = BannerShowType.BANNER_NATIVE
                    showBannerA()
                }
            } else {
                showLog("当前展示标准")
                bannerShowType = BannerShowType.BANNER_NORMAL
                showBannerA()
            }
            // A failure during the delay skips the show countdown and animation; the failure
            // countdown from onFail drives the next cycle instead.
            if (!isBannerAFail) {
                // 开始展示倒计时
                startCountDown(CountDownType.SHOW)
                // 开始出现动画
                bannerViewLogic?.startBannerAnimation()
            }
        }, bannerConfig.bannerShowDelayTime)
    }

    /**
     * 展示直客、标准、原生
     */
    private fun showBannerA() {
        // Nothing is shown when the view has no adLayout.
        bannerViewLogic?.adLayout?.let {
            it.visibility = View.VISIBLE
            bannerARequest?.show(it, false)
        }
    }

    /**
     * 显示Banner广告B
     */
    private fun showBannerB(activity: Activity) {
        // A new composite view each time: A fills the B2 slot, flagged true, and B1 fills the B1
        // slot before it goes into adLayout.
        BannerBView(activity).let {
            it.render(isB2ShowBanner = true, isB1ShowBanner = true)
            // 0、放入B2：原生
            bannerARequest?.show(it.getBannerB2View(), true)
            // 1、放入B1：裂变
            bannerB1Request?.show(it.getBannerB1View())
            // 添加视图到广告展示层
            bannerViewLogic?.addViewToAdLayout(it)
        }
    }

    /**
     * 展示BannerB3
     */
    private fun showBannerB3() {
        // Banner主视图必须存在
        bannerViewLogic ?: return
        // 主视图动画必须播放完毕（B是在A动画播放结束后在尝试展示的）
        if (bannerViewLogic?.isAlreadyShowMainBanner == false) return
        // 如果Banner的A已经失败，B也不展示了
        if (isBannerAFail) return
        // 如果B3已经显示了，就不显示了
        val b3Layout = bannerViewLogic?.b3Layout
        // Both triggers may pass the earlier checks, and this stops B3 from being laid out twice.
        if (b3Layout != null && b3Layout.visibility == View.VISIBLE) return
        // activity必须存在
        weakActivity?.get() ?: return
        // Banner3类必须存在
        bannerB3Request ?: return
        // Banner3的请求信息必须存在
        bannerB3Request?.getAvailableBAdInfo() ?: return
        // The B3 layout is re-read on the UI thread, and bannerType is set before show so B3 gets
        // the layout type chosen in showBanner.
        UIUtil.postTaskSafely {
            bannerViewLogic?.apply {
                // 前先确认下有没有Layout
                val b3Layout = b3Layout ?: return@postTaskSafely
                // 先清空
                removeViewFromB3Layout()
                b3Layout.visibility = View.VISIBLE

                // 设置当前Banner的展示类型
                bannerB3Request?.bannerType = bannerShowType

                // 展示B3
                bannerB3Request?.show(b3Layout)

                // 开始动画
                startB3LayoutAnimation()
            }
        }
    }

    private fun showLog(s: String) {
        // The tag is folded into the message text rather than passed separately.
        BBLogUtil.ad("Banner_TAG, $s")
    }

    /**
     * Callers only pass FAIL after handleFail has accepted the index, so getCountDownTime reads a
     * valid failTimeArray entry.
     */
    internal fun startCountDown(@CountDownType type: Int) {
        if (mCountTimeHelp == null) {
            // The duration given at creation comes from the first call's type; later calls reset
            // it at maxCountTime below.
            mCountTimeHelp = CountTimeHelp.newCountDownHelp(getCountDownTime(type))
        }
        // The listener is replaced on every call so the captured type and the restart behaviour
        // match the current countdown.
        mCountTimeHelp?.setOnCountListener(object : CountTimeHelp.OnCountListener {
            override fun onCount(
                leftMillis: Long,
                maxMillis: Long,
                percent: Float
            ) {
                // Logs only on whole-second values divisible by 5, e.g. 25 400 ms gives 25 and is
                // logged, while 29 999 ms gives 29 and is not.
                val s = leftMillis / 1000
                if (s % 5 == 0L) {
                    when (type) {
                        CountDownType.FAIL -> {
                            showLog("失败等待倒计时：$s")
                        }

                        CountDownType.SHOW -> {
                            showLog("广告展示倒计时：$s")
                        }
                    }
                }
            }

            override fun onFinish() {
                // Both countdown types end the same way, by starting a fresh cycle.
                loopStartRequest()
            }
        })
        // Needed because the timer is reused; without it a fail delay would keep the previous show
        // duration, or the reverse.
        mCountTimeHelp?.maxCountTime = getCountDownTime(type)
        if (isPause) return
        mCountTimeHelp?.start()
    }

    /**
     * 获取倒计时时间
     */
    private fun getCountDownTime(@CountDownType type: Int): Long {
        return when (type) {
            CountDownType.FAIL -> {
                // Example: after the third consecutive failure the index is 2, giving 60 000 ms.
                failTimeArray[mFailTimesIndex]
            }

            CountDownType.SHOW -> {
                bannerConfig.bannerRefreshTime
            }

            else -> {
                bannerConfig.bannerRefreshTime
            }
        }
    }

    /**
     * Only forwards close to each request; the views, timer and flags are untouched.
     */
    fun close() {
        bannerB3Request?.close()
        bannerB1Request?.close()
        bannerARequest?.close()
    }

    /**
     * Starts whichever countdown was last configured; nothing happens if none has been created
     * yet.
     */
    fun continueRequest() {
        isPause = false
        mCountTimeHelp?.start()
        showLog("继续请求")
    }

    /**
     * Timer first so no onFinish can restart a cycle, then the requests; nulling bannerARequest
     * makes later startRequest, loopStartRequest and showBanner calls return early.
     */
    fun destory() {
        showLog("destory")
        mCountTimeHelp?.destory()
        mCountTimeHelp = null

        bannerARequest?.destory()
        bannerB1Request?.destory()
        bannerB3Request?.destory()

        bannerARequest = null
        bannerB1Request = null
        bannerB3Request = null

        weakActivity?.get()?.let {
            bannerViewLogic?.removeBannerFromActivity(it)
        }
        weakActivity = null

        bannerViewLogic = null
    }

    /**
     * Returns early, leaving the requests null, when there is no activity or no config for
     * placement 17; startRequest is then a no-op.
     */
    fun init(activity: Activity?) {
        activity ?: return

        weakActivity = WeakReference(activity)

        // 获取Banner配置信息，没有BannerA的配置就不展示
        val bannerA = AdBaseManager.getBPlacementConfig(17) ?: return
        val bannerB1 = AdBaseManager.getBPlacementConfig(30)
        // B3 is requested only in landscape; in portrait its config is null even if one exists.
        val bannerB3 = if (ScreenUtil.isOrientationLandscape()) {
            AdBaseManager.getBPlacementConfig(32)
        } else {
            null
        }

        // Banner请求
        bannerARequest = BannerARequest()
        bannerARequest?.init(activity)
        if (bannerB1 != null) {
            bannerB1Request = BannerB1Request()
            bannerB1Request?.init(activity)
        }
        if (bannerB3 != null) {
            bannerB3Request = BannerB3Request()
            bannerB3Request?.init(activity)
        }

        // Banner配置
        bannerConfig = BannerConfig(
            bannerAConfig = bannerA,
            bannerB1Config = bannerB1,
            bannerB3Config = bannerB3,
        )
        // Banner视图
        BannerView(bannerConfig).apply {

            // The callbacks below are attached after initView and before the view is published to
            // bannerViewLogic.
            this.initView(activity)

            // Runs when the main banner's entry animation ends; a failure of A during the
            // animation removes everything instead.
            this.showMainBannerEndAction = setShowMainBannerEndAction@{
                showLog("展示bannerA动画结束， isBannerAFail：$isBannerAFail")
                if (isBannerAFail) {
                    removeBannerView()
                    return@setShowMainBannerEndAction
                }

                // 动画结束后延迟处理
                UIUtil.postTaskDelay({
                    // Only the standard type gets a white background; direct, native and split
                    // layouts keep theirs.
                    if (bannerShowType == BannerShowType.BANNER_NORMAL) {
                        // 标准Banner的底色改为白色
                        adLayout?.setBackgroundColor(UIUtil.getColor(R.color.white))
                    }
                    // 主展示成功，关闭按钮展示在左侧
                    isAlreadyShowMainBanner = true
                    // isAlreadyShowMainBanner is set first because showBannerB3 returns early
                    // while it is false.
                    showCloseViewInLeftLocation(true)
                    // 开始展示BannerB3
                    showBannerB3()
                }, 500)
            }

            // Runs when B3's animation ends; the close button moves right only if A is still alive
            // and B3 rendered.
            this.showBanner3EndAction = {
                showLog("展示banner3动画结束， isBannerAFail：$isBannerAFail")
                if (isBannerAFail) {
                    removeBannerView()
                } else {
                    if (!isBannerB3RenderFail) {
                        showCloseViewInRightLocation()
                    }
                }
            }
            // Published last, so a callback that fires during init still sees null and does
            // nothing.
            this@BannerLogic.bannerViewLogic = this
        }
    }

    /**
     * Stops the current countdown but keeps its configuration; a startCountDown call while paused
     * only configures it.
     */
    fun pauseRequest() {
        isPause = true
        mCountTimeHelp?.stop()
        showLog("暂停请求")
    }

    /**
     * Entry point after init; does nothing if init never created BannerA's request.
     */
    fun startRequest() {
        bannerARequest ?: return
        loopStartRequest()
    }

    /**
     * Source-only int constants that lint checks where the annotation is applied.
     */
    @IntDef(BannerShowType.BANNER_NORMAL, BannerShowType.BANNER_NATIVE, BannerShowType.BANNER_B)
    @Retention(AnnotationRetention.SOURCE)
    annotation class BannerShowType {
        companion object {
            // 展示Banner直客、标准
            const val BANNER_NORMAL = 1

            // 展示Banner原生
            const val BANNER_NATIVE = 2

            // 展示Banner裂变
            const val BANNER_B = 3
        }
    }

    /**
     * Chooses the countdown's duration source and log text: FAIL reads failTimeArray, SHOW reads
     * bannerRefreshTime.
     */
    @IntDef(CountDownType.FAIL, CountDownType.SHOW)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CountDownType {
        companion object {
            const val FAIL = 1
            const val SHOW = 2
        }
    }
}
