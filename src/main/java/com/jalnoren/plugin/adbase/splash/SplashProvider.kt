/*
 * Loads and shows a splash ad through BSplash and guards it with a fallback timer. load builds the
 * ad parameters with screen sizes, the custom skip button and an element filter, attaches a
 * listener that forwards events to the polling listener or the action listener, and starts loading
 * for the current activity. show must follow a successful load: it picks render views per
 * provider, stores the action listener, shows the ad and starts the timer. The timer dismisses the
 * splash only if isNeedCloseSplash is still true; the ad's close callback and the skip button's
 * second countdown both clear that flag.
 */
package com.jalnoren.plugin.adbase.splash

import android.util.DisplayMetrics
import android.util.Pair
import android.view.ViewGroup

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.splash.render.BaseSplashRenderView
import com.jalnoren.plugin.adbase.splash.render.SplashFillScreenRenderView
import com.jalnoren.plugin.adbase.splash.render.SplashOwnRenderView
import com.jalnoren.plugin.adbase.splash.render.SplashThirdRenderView
import com.jalnoren.plugin.adbase.splash.render.SplashWeMediaRenderView
import com.jalnoren.plugins.interfaces.BBADSplashActionListener
import com.jalnoren.plugins.interfaces.IADPollingRequestListener
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.CountTimeHelp
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.strategy.api.BSplash
import com.ralbetec.jalnoren.ad.strategy.api.BSplashListener

/**
 * 开屏
 */
class SplashProvider : BaseProvider<BSplash>() {

    /**广告参数*/
    private var param: AdParam.Splash? = null

    /**关闭事件*/
    var closeFunction: (() -> Unit)? = null

    /**是否需要关闭，兜底定时器增加一个条件，如果广告曝光，并且激活定时器，再触发关闭*/
    @Volatile
    private var isNeedCloseSplash = true

    /**开屏兜底计时器*/
    private var countTimeHelp: CountTimeHelp? = null

    /**广告状态监听*/
    private var mBBADSplashActionListener: BBADSplashActionListener? = null

    override fun getPlacementId(): Int {
        return 1
    }

    override fun getTag(): String {
        return SplashHelper.getTag()
    }

    /**
     * 加载
     */
    fun load(pollingListener: IADPollingRequestListener?) {
        // 获取当前显示的activity
        val activity = App.get().curAct ?: run {
            // Without a current activity there is nothing to load into, so the polling listener
            // fails immediately.
            pollingListener?.onFail()
            return
        }
        val winManager = activity.windowManager
        val defaultDisplay = winManager.defaultDisplay

        //格式化真实的屏幕尺寸，准备来做参数使用
        val metricsNormal: DisplayMetrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(metricsNormal)
        // The size maps hold one entry each, keyed by CSJ paired with 0, holding the real screen
        // width and height converted with px2Dip.
        val providerPair = Pair(AdProviderType.CSJ, 0)
        val widthMap: MutableMap<Pair<AdProviderType, Int>, Int> = HashMap()
        val heightMap: MutableMap<Pair<AdProviderType, Int>, Int> = HashMap()
        // 配置广告尺寸
        widthMap[providerPair] = UIUtil.px2Dip(metricsNormal.widthPixels)
        heightMap[providerPair] = UIUtil.px2Dip(metricsNormal.heightPixels)

        val splashSkipView = BBSplashSkipView()
        // 自定义倒计时跳过按钮，兜底机制触发
        splashSkipView.countDownListener = {
            super.showLog("开屏倒计时状态正常，移除开屏兜底倒计时")
            isNeedCloseSplash = false
            countTimeHelp?.destory()
        }

        // param is kept in a field so that show can add render views to the same object later.
        param = AdParam.Splash().apply {
            // 广告宽高，该宽高单位为px
            width = if (App.get().isScreenVertical) 1080 else 1920
            height = if (App.get().isScreenVertical) 1920 else 1080
            // 配置多方广告尺寸
            setWidthMap(widthMap)
            setHeightMap(heightMap)
            // 跳过按钮
            baseSkipView = splashSkipView
            // 开启跳过按钮自定义
            isCustomSkipView = true
            // 预加载
            isPreloadRes = true
            // 是否横屏
            isLandscape = !App.get().isScreenVertical
            // seenmedia广告系列
            weMediaAdParam = WeMediaHelper.getInstance().getStartUpConfig()
            // 原生广告元素限制：元素列表包含3时才可用于展示
            nativeElementLimit = object : INativeElementLimit {
                override fun isAvailable(list: MutableList<Int>): Boolean {
                    // 判断是否满足展示需求
                    if (CollectionUtil.isEmpty(list)) {
                        return false
                    }

                    // For example, [1, 3] passes, while [1, 2] or an empty list fails.
                    if (list.contains(3)) {
                        return true
                    }
                    return false
                }

                override fun isAvailableCustom(bean: AdNativeContentBean?): Pair<Boolean, String>? {
                    return null
                }
            }
        }

        // The listener reads mBBADSplashActionListener at call time, so click, close and skip
        // events reach whichever listener show stored last, or nothing once removeListener has
        // run.
        bAd = BSplash().apply {
            setParam(this@SplashProvider.param)
            // 广告代码位id，既placementId
            adPlacementId = mPlacementId
            //加载广告监听
            listener = object : BSplashListener {
                override fun onShow(adInfo: BAdInfo?) {
                    showLog("onShow")
                    // 上报曝光事件
                    AdVipTraceManager.sendExploreEvent(mPlacementId, adInfo)
                }

                override fun onFail(error: AdError?) {
                    showLog("onFail")
                    // Load failure and success both go to the polling listener only; the action
                    // listener is not involved until show.
                    pollingListener?.onFail()
                }

                override fun onLoad(adInfo: BAdInfo?) {
                    showLog("onLoad")
                    // 获取到广告
                    pollingListener?.onSucceed()
                }

                override fun onClick(adInfo: BAdInfo?) {
                    showLog("onClick")
                    mBBADSplashActionListener?.onADClick()
                }

                override fun onClose(adInfo: BAdInfo?) {
                    showLog("onClose")
                    // Clearing the flag before destroying the timer keeps a pending onFinish from
                    // sending a second dismiss.
                    isNeedCloseSplash = false
                    closeFunction?.invoke()
                    countTimeHelp?.destory()
                    mBBADSplashActionListener?.onADDismiss()
                }

                override fun onSkip(adInfo: BAdInfo?) {
                    showLog("onSkip")
                    // 点击跳过，直接关闭
                    mBBADSplashActionListener?.onADPass()
                }

                // A timeout is only logged; dismissal comes from onClose or the fallback timer.
                override fun onTimeOver(adInfo: BAdInfo?) {
                    showLog("onTimeOver")
                }
            }
        }
        // 加载
        bAd?.load(activity)
    }

    /**
     * The no-argument load from BaseProvider does nothing; loading goes through
     * load(pollingListener).
     */
    override fun load() {

    }

    /**
     * 展示
     *
     * @param baseLayout   BBSplashActivity 容器
     * @param listener  开屏状态监听器
     */
    fun show(baseLayout: ViewGroup?, listener: BBADSplashActionListener?) {
        super.showLog("show： 调用开始")
        if (baseLayout == null) {
            super.showLog("show： rootView为空")
            listener?.onADError("show： rootView为空")
            return
        }
        val activity = App.get().curAct
        if (activity == null) {
            super.showLog("show：activity为空")
            listener?.onADError("show： activity为空")
            return
        }
        // Each rejected case reports onADError to the listener passed in here, before that
        // listener is stored.
        if (!isLoaded()) {
            listener?.onADError("show： 成功加载成功？ 失败")
            return
        }
        // 创建UI
        param?.apply {
            // A fill style of 300 for placement 1 picks the full-screen render view, and any other
            // value or a missing config picks the third-party one. OWN and WEMEDIA ads get their
            // own views through the map.
            val bPlacementConfig = AdBaseManager.getBPlacementConfig(1)
            val defaultBaseNativeView: BaseSplashRenderView = if (bPlacementConfig != null &&
                bPlacementConfig.splashFillStyle == 300
            ) {
                SplashFillScreenRenderView()
            } else {
                SplashThirdRenderView()
            }
            setDefaultBaseNativeView(defaultBaseNativeView)
            val baseNativeViewMap = HashMap<AdProviderType?, BaseNativeView?>()
            val ownBaseNativeView = SplashOwnRenderView()
            baseNativeViewMap[AdProviderType.OWN] = ownBaseNativeView
            val wemediaBaseNativeView = SplashWeMediaRenderView()
            baseNativeViewMap[AdProviderType.WEMEDIA] = wemediaBaseNativeView
            setBaseNativeViewMap(baseNativeViewMap)
            // closeFunction captures these three views, so it is replaced on each show and onClose
            // disables the views of the latest one.
            closeFunction = {
                // 关闭时禁用各渲染视图的点击
                defaultBaseNativeView.disableClickView()
                ownBaseNativeView.disableClickView()
                wemediaBaseNativeView.disableClickView()
            }
        }
        // The updated param is set back on bAd before show so the ad renders with these views.
        bAd?.param = param
        super.showLog("show：展示开屏")
        // The listener is stored before bAd.show so callbacks raised during showing reach it.
        mBBADSplashActionListener = listener
        bAd?.show(activity, baseLayout)

        // 兜底计时器，仅在尚未创建时创建
        if (countTimeHelp == null) {
            countTimeHelp = CountTimeHelp.newCountDownHelp(10000)
            countTimeHelp?.setOnCountListener(object : CountTimeHelp.OnCountListener {
                override fun onCount(
                    currentCount: Long,
                    usedTime: Long,
                    countTime: Long,
                    progress: Float
                ) {}

                override fun onFinish() {
                    if (isNeedCloseSplash) {
                        super@SplashProvider.showLog("开屏兜底倒计时，触发关闭")
                        mBBADSplashActionListener?.onADDismiss()
                    }
                    isNeedCloseSplash = false
                }
            })
        }
        // The flag is rearmed on every show, so a flag cleared by an earlier ad does not suppress
        // this showing's fallback.
        isNeedCloseSplash = true
        countTimeHelp?.start()
    }

    fun removeListener() {
        // Action events after this call are dropped, including the timer's dismiss.
        mBBADSplashActionListener = null
    }

}
