/*
 * Sets up the overseas ad SDK once, giving it click-through callbacks, analytics recorders, a
 * debug flag and a product id, then fetches placement configs from the backend into two maps.
 * Those maps back isAdCanLoad, getAdPlacement and getBPlacementConfig, which decide whether a
 * placement may load. injectAd installs banner, interstitial, reward-video and base
 * implementations on AdManager, each delegating to a helper object. initAdSDK gates init on a
 * country and consent check, and requestAdConfig does nothing until init has run. A successful
 * fetch starts delayed interstitial and reward-video preloads in the main process, or a banner
 * preload in other processes.
 */
package com.jalnoren.plugin.adbase

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppGlobal
import com.jalnoren.helper.LocaleHelper
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelper
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.UmpPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.ExtraConfig
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.jalnoren.bean.OpenAppBean
import com.jalnoren.utils.ExtendReflectUtil
import com.jalnoren.utils.MarketUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean
import com.ralbetec.jalnoren.ad.strategy.api.BAdConfigsListener
import com.ralbetec.jalnoren.verify.base.VerifyManager
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder
import com.ralbetec.jalnoren.analysis.proxy.FirebaseAnalysisManager
import com.ralbetec.jalnoren.ad.core.IAnalyticsEventRecorder
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.jalnoren.plugin.adbase.banner.overseas.BannerManager
import com.jalnoren.plugins.ad.IBanner
import com.jalnoren.plugins.ad.IAdBase
import com.jalnoren.plugins.interfaces.IADSendDataCallback
import com.jalnoren.plugins.ad.IInterstitial
import com.jalnoren.plugin.adbase.rewardvideo.PlaySoundManager
import com.jalnoren.plugins.ad.IRewordVideo
import com.jalnoren.utils.UIUtil

/**
 * @Description:    广告SDK管理类
 */
object AdOverSeasBaseManager {
    //后台配置的广告位信息
    private var adMap: Map<Int, BPlacementConfig>? = null

    //SDK内部一些广告配置
    private var adPlacementMap: Map<Int, AdPlacement>? = null
    /**
     * Checked by both init and requestAdConfig; this object sets it only to true and never resets
     * it, so the SDK is configured at most once per process.
     */
    private var isInitSDK = false

    private fun init() {
        if (isInitSDK) {
            BBLogUtil.ad("广告SDK已经初始化过")
            return
        }
        // The flag is raised before the config is built, so a second init call returns early even
        // if the first one is still in progress or failed part way.
        isInitSDK = true
        // The config is filled inside apply and then handed to JalnoRenAdStrategy.init through
        // let, so every setter below has to run before that init call.
        AdConfig().apply {
            //支持跨进程
            ExtraConfig.Csj.enableMultiProcess = true
            setDisableShowNativeTimeout(true)
            //设置API相关回调
            setApiClickCallBack(object : AdConfig.IApiClickCallBack {
                // Opens the deep link through ExtendReflectUtil with the fixed "4" argument; the
                // back callback is never called here.
                override fun toAppBusiness(deepLinkBean: AdConfig.DeepLinkBean, back: AdConfig.IDeepLinkBack?) {
                    BBLogUtil.ad("toAppBusiness")
                    //执行deeplink应用间跳转
                    ExtendReflectUtil.openProtocol(deepLinkBean.deepLink, "4")
                }

                override fun toApplet(
                    platformEnum: Int,
                    ext1: Int,
                    ext2: Int,
                    ext3: String?,
                    extra: String?,
                    back: AdConfig.IToAppletCallBack?
                ) {
                    // Only logs; the applet callback is never called.
                    BBLogUtil.ad("toApplet")
                }

                // Left empty together with closeDownloadDialog, so download dialog requests from
                // the SDK have no visible effect.
                override fun showDownloadDialog(type: Int) {
                }

                override fun closeDownloadDialog(type: Int) {
                }

                override fun showParentCheck(
                    placementId: Int,
                    type: Int,
                    back: AdConfig.IDialogCallBack?
                ) {
                    BBLogUtil.ad("showParentCheck")
                    // Shows parent verification on the current activity with voice off, request
                    // code 8101 and the placement id as its place. back.onConfirm(false) runs only
                    // on success; the fail listener is empty, so the SDK gets no answer when
                    // verification fails.
                    VerifyManager.verifyParent()
                        .setRequestVoice(false)
                        .setRequestCode(8101)
                        .setPlace(placementId.toString())
                        .addSuccessListener { requestCode ->
                            back?.onConfirm(false)
                        }
                        .addFailListener {
                        }
                        .show(App.get().getCurAct())
                }

                override fun toWebView(
                    requestCode: Int,
                    platformEnum: Int,
                    viewUrl: String?,
                    title: String?,
                    isLandscape: Boolean,
                    isCanCancel: Boolean,
                    extra: String?
                ) {
                    // Only logs, as toCommonWebView below does; no page is opened.
                    BBLogUtil.ad("toWebView")
                }

                override fun toCommonWebView(
                    url: String?,
                    providerType: AdProviderType?,
                    title: String?,
                    subTitle: String?,
                    extra: String?,
                    isNeedCommonParam: Boolean,
                    isNeedReloadInBack: Boolean
                ) {
                    BBLogUtil.ad("toCommonWebView")
                }

                override fun toMarket(
                    requestCode: Int,
                    platformEnum: Int,
                    ext1: String?,
                    ext2: String?,
                    ext3: String?,
                    back: AdConfig.IToMarketCallBack?
                ) {
                    BBLogUtil.ad("toMarket")
                    //调起应用内部应用商城
                    val bean = OpenAppBean()
                    // ext1 becomes the appKey of the app to open in the in-app store, and
                    // back.onClick is called straight after, whatever the store does.
                    bean.appKey = ext1
                    MarketUtil.openRecommendApp(bean)
                    back?.onClick()
                }

                override fun getAdMediaBean(requestCode: Int): AdMediaBean? {
                    // Returns null for every request code.
                    return null
                }
            })
            //初始化Analytics事件上报
            initAnalyticsEventRecorder(this)
            // Drives setDebug. In debug builds it also drives the demo-id switch, read from the
            // "test" preferences key, which defaults to false when the key is absent.
            val isDebug = BBHelper.isDebugApp()
            setDebug(isDebug)

            //测试功能：是否在debug模式下使用demo id
            if (isDebug) {
                val isUseDemoId = BBHelper.getAppContext().getSharedPreferences("test", Context.MODE_PRIVATE)
                    .getBoolean("test_ad_enable_demoid", false)
                setUseDemoIdForApp(isUseDemoId)
            }

            //区分国内外渠道，对应不同的广告productId
            val productId = if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
                // The metadata key is chosen in order: international or domestic-channel
                // international apps use the google id, speakers apps their own key, all others
                // the default key. An app matching both of the first two checks gets the google
                // id.
                App.get().METADATA.getInt("and_aiolos_google_productid")
            } else if (ApkUtil.isSpeakersApp()) {
                App.get().METADATA.getInt("and_aiolos_speakers_productid")
            } else {
                App.get().METADATA.getInt("and_aiolos_productid")
            }
            setProductId(productId)

            //集成三方上报
            setThirdAnalyticsEventRecorder(object : IThirdAnalyticsEventRecorder {
                override fun logEvent(
                    eventName: String,
                    params: Map<String, String>
                ) {
                    // Both logEvent overloads forward third-party events to Firebase, with or
                    // without params.
                    FirebaseAnalysisManager.getInstance().recordEvent(eventName, params)
                }

                override fun logEvent(eventName: String) {
                    FirebaseAnalysisManager.getInstance().recordEvent(eventName)
                }
            })
        }.let {
            // Starts the strategy with the finished config. Only after this does
            // requestAdConfig(true) run, so the cached-config load happens on this first pass.
            JalnoRenAdStrategy.init(App.get(), it)
        }

        //广告SDK初始化之后去请求后台广告配置
        requestAdConfig(true)
    }

    /**
     * 初始化事件记录器
     */
    private fun initAnalyticsEventRecorder(config: AdConfig) {
        //开启自有统计
        config.setEnableOwnStat(true)
        // Own stat is switched on just above. The calculateEvent overloads and startTrack go to
        // AiolosAnalysisManager, and the recordEvent overloads go to AnalysisManager, passing the
        // arguments through as given.
        val analyticsEventRecorder = object : IAnalyticsEventRecorder {
            /**
             * 纯计算次数
             */
            override fun calculateEvent(eventName: String) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventName)
            }

            /**
             * 统计打点
             */
            override fun recordEvent(eventName: String) {
                AnalysisManager.recordEvent(eventName)
            }

            /**
             * 统计打点
             */
            override fun startTrack(
                eventName: String,
                map: Map<String, String>
            ) {
                AiolosAnalysisManager.getInstance().startTrack(eventName, map)
            }

            /**
             * 纯计算次数
             */
            override fun calculateEvent(
                eventName: String,
                label: String
            ) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventName, label)
            }

            /**
             * 统计打点
             */
            override fun recordEvent(
                eventName: String,
                params: String
            ) {
                AnalysisManager.recordEvent(eventName, params)
            }

            override fun calculateEvent(
                eventName: String,
                label: String,
                key: String
            ) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventName, label, key)
            }

            /**
             * 统计打点
             */
            override fun recordEvent(
                eventName: String,
                params: String,
                label: String
            ) {
                AnalysisManager.recordEvent(eventName, params, label)
            }
        }
        config.setAnalyticsEventRecorder(analyticsEventRecorder)
    }

    /**
     * 注入banner
     */
    private fun injectionBanner() {
        // Every call that takes a placement uses the fixed id 17. isShowing, removeAllBanner and
        // removeBanner work by activity name or tag only, and preLoad has no body.
        AdManager.banner = object : IBanner {
            val placementId = 17

            override fun preLoad() {
            }

            override fun isShowing(activityName: String): Boolean {
                return BannerManager.isShowing(activityName)
            }

            override fun removeAllBanner() {
                BannerManager.removeAllBanner()
            }

            override fun removeBanner(tag: String?) {
                BannerManager.removeBanner(tag)
            }

            override fun isLoaded(tag: String?): Boolean {
                // isLoaded, showBanner, cleanCache and isCanLoad all pass placementId 17 on to
                // BannerManager together with the tag where one is given.
                return BannerManager.isLoaded(placementId, tag)
            }

            override fun showBanner(tag: String?) {
                BannerManager.showBanner(placementId, tag)
            }

            override fun cleanCache() {
                BannerManager.cleanPreloadData(placementId)
            }

            override fun isCanLoad(): Boolean {
                return BannerManager.isCanLoad(placementId)
            }
        }
    }

    /**
     * 注入基础回调
     */
    private fun injectionBase() {
        // Lets other modules reach this object through AdManager. requestAdConfig is called with
        // the default false, so calls made this way skip the cached-config load.
        AdManager.base = object : IAdBase {
            override fun requestAdConfig() {
                AdOverSeasBaseManager.requestAdConfig()
            }

            override fun initAdSDK() {
                AdOverSeasBaseManager.initAdSDK()
            }

            override fun sendDataWhenExit(callback: IADSendDataCallback?) {
                // The callback's onFinish runs only when the strategy finishes sending its exit
                // data; a null callback is skipped.
                JalnoRenAdStrategy.sendDataWhenExit(BBHelper.getAppContext()) {
                    callback?.onFinish()
                }
            }
        }
    }

    /**
     * 注入插屏广告
     */
    private fun injectionInterstitial() {
        AdManager.interstitial = object : IInterstitial {
            override fun load() {
                InterstitialHelper.load()
            }

            override fun isLoaded(): Boolean {
                // Always passes true to InterstitialHelper.isLoaded, whatever the caller needs.
                return InterstitialHelper.isLoaded(true)
            }

            override fun show(force: Boolean): Boolean {
                return InterstitialHelper.show(force)
            }
        }
    }

    /**
     * 注入激励视频
     */
    private fun injectionRewordVideo() {
        AdManager.rewordVideo = object : IRewordVideo {
            override fun load() {
                RewardVideoHelper.load()
            }

            override fun isOpen(): Boolean {
                // Compares with == false so that a missing config counts as closed. No config
                // gives null, and null == false is false; a config with an empty ad source gives
                // true == false, which is also false; only a non-empty source returns true.
                return getBPlacementConfig(23)?.isEmptyAdSource == false
            }

            override fun stopSound() {
                PlaySoundManager.stopSound()
            }

            override fun isLoaded(): Boolean {
                return RewardVideoHelper.isLoaded()
            }

            override fun retryLoad() {
                RewardVideoHelper.retryLoad()
            }

            override fun show() {
                // The no-argument show means no close button and no autoplay.
                show(false, false)
            }

            override fun show(showCloseButton: Boolean, autoPlay: Boolean) {
                // The show call is deferred through UIUtil.postTaskSafely rather than run
                // directly, so it may run after this method returns.
                UIUtil.postTaskSafely { RewardVideoHelper.show(showCloseButton, autoPlay) }
            }
        }
    }

    /**
     * 判断广告是否可以加载
     */
    fun isAdCanLoad(placementId: Int, report: Boolean = false): Boolean {
        // Checks run in a fixed order, and the first match returns false: VIP, then missing
        // config, then empty ad source, then the time window since first activation. The first
        // three report NOT_FILLED and only the time window reports LIMITED; nothing is reported
        // when report is false.
        val result: Boolean
        val bPlacementConfig = getBPlacementConfig(placementId)
        val logTag = AdBaseUtil.getADPositionLogTag(placementId)
        if (AppGlobal.isSubscribeVip()) {
            //已去广告，不需要请求广告
            BBLogUtil.ad("当前已去广告")
            result = false
            reportAdCanLoad(report, placementId, StatConst.ShowFailReason.NOT_FILLED)
        } else if (bPlacementConfig == null) {
            BBLogUtil.ad("$logTag，后台无广告配置")
            result = false
            reportAdCanLoad(report, placementId, StatConst.ShowFailReason.NOT_FILLED)
        } else if (bPlacementConfig.isEmptyAdSource) {
            BBLogUtil.ad("$logTag, 后台广告列表数据为空")
            result = false
            reportAdCanLoad(report, placementId, StatConst.ShowFailReason.NOT_FILLED)
        } else if (bPlacementConfig.showAdAfteractivatedMinite > 0
            && (System.currentTimeMillis() - AppActivateManager.getAppFirstActivateTime()) < bPlacementConfig.showAdAfteractivatedMinite * 60 * 1000
        ) {
            // Worked example: showAdAfteractivatedMinite 30 gives 30*60*1000 = 1,800,000 ms. If
            // the app first activated 10 minutes ago (600,000 ms), 600,000 < 1,800,000, so the ad
            // is blocked. A value of 0 or less skips this check entirely.
            BBLogUtil.ad("$logTag，当前处于展示限制时间内")
            result = false
            reportAdCanLoad(report, placementId, StatConst.ShowFailReason.LIMITED)
        } else {
            BBLogUtil.ad("$logTag，后台有配置，可以加载广告")
            result = true
        }
        return result
    }

    private fun reportAdCanLoad(report: Boolean, placementId: Int, reason: StatConst.ShowFailReason) {
        if (report) {
            // Records a not-allowed entry for the placement with the given reason; the false
            // argument is passed unchanged.
            TrackUtil.AppStatEntryAdScene(placementId, false, reason)
        }
    }

    /**
     * 请求广告配置
     */
    fun requestAdConfig(isFirstInit: Boolean = false) {
        // Calls made before init, including those through AdManager.base, fetch nothing and leave
        // both maps as they were.
        if (!isInitSDK) {
            return
        }
        // In a non-main process the configs are fetched on their own, and success leads only to
        // requestAdNotMainProcess. The return stops the cached-config load and the interstitial
        // and reward preloads from running here.
        if (!BBHelper.isMainProcess()) {
            BBLogUtil.ad("「广告配置请求」非主进程")
            CrashExtraInfoManager.setExtraInfo("appState", "requestAdConfig_非主进程")
            JalnoRenAdStrategy.getAds(
                App.get(),
                object : BAdConfigsListener {
                    override fun onFail(adError: AdError) {
                        BBLogUtil.ad("「广告配置请求」请求失败：${adError.printStackTrace()}")
                        CrashExtraInfoManager.setExtraInfo("appState", "getAds_fail_非主进程")
                        // Failure clears both maps, so getBPlacementConfig returns null and
                        // isAdCanLoad reports NOT_FILLED until a later fetch succeeds.
                        adMap = null
                        adPlacementMap = null
                    }

                    override fun success(
                        adMap: Map<Int, BPlacementConfig>?,
                        adPlacementMap: Map<Int, AdPlacement>?
                    ) {
                        BBLogUtil.ad("「广告配置请求」请求成功")
                        CrashExtraInfoManager.setExtraInfo("appState", "getAds_success_非主进程")
                        this@AdOverSeasBaseManager.adMap = adMap
                        this@AdOverSeasBaseManager.adPlacementMap = adPlacementMap
                        requestAdNotMainProcess()
                    }
                })
            return
        }

        //获取广告配置
        if (isFirstInit) {
            //首次初始化时先加载上次的广告配置
            BBLogUtil.ad("「广告配置请求」第一次加载")
            // Runs only on first init. Its success sets adMap alone, so isAdCanLoad can pass on
            // the cached config while getAdPlacement still returns null until getAds succeeds. Its
            // failure is ignored.
            JalnoRenAdStrategy.getLastAds(
                App.get(),
                object : BAdConfigsListener {
                    override fun success(
                        bMap: Map<Int, BPlacementConfig>?,
                        suPlacementMap: Map<Int, AdPlacement>?
                    ) {
                        BBLogUtil.ad("广告配置请求」获取到上次广告配置")
                        CrashExtraInfoManager.setExtraInfo("appState", "getLastAds_success")
                        this@AdOverSeasBaseManager.adMap = bMap
                    }

                    override fun onFail(adError: AdError?) {}
                })
        }
        BBLogUtil.ad("「广告配置请求」开始请求")
        // The fresh fetch is issued right after the cached load without waiting for it. On success
        // it stores both maps and starts the non-splash preloads, passing isFirstInit on.
        JalnoRenAdStrategy.getAds(
            BBHelper.getAppContext(),
            object : BAdConfigsListener {
                override fun onFail(adError: AdError) {
                    BBLogUtil.ad("请求广告配置失败：${adError.printStackTrace()}")
                    CrashExtraInfoManager.setExtraInfo("appState", "getAds_fail")
                    // This also drops any adMap that getLastAds filled earlier, so a failed fresh
                    // fetch leaves no config at all.
                    adMap = null
                    adPlacementMap = null
                }

                override fun success(
                    bMap: Map<Int, BPlacementConfig>?,
                    suPlacementMap: Map<Int, AdPlacement>?
                ) {
                    BBLogUtil.ad("「广告配置请求」请求成功")
                    this@AdOverSeasBaseManager.adMap = bMap
                    this@AdOverSeasBaseManager.adPlacementMap = suPlacementMap
                    requestAdExceptSplash(isFirstInit)
                }
            })
    }

    /**
     * 请求开屏广告之外的广告位
     */
    internal fun requestAdExceptSplash(isFirstInit: Boolean = false) {
        //预加载插屏广告
        if (isFirstInit) {//首次初始化需要延迟加载
            // On first init the interstitial loads after 2000 ms and the reward video in a
            // separate task after 10000 ms. Later refreshes load both in one task after 1000 ms.
            // disableInterstitialMargin is set to true before every interstitial load.
            ThreadManager.delay(
                {
                    ExtraConfig.Interstitial.disableInterstitialMargin = true
                    InterstitialHelper.load()
                },
                2000
            )
            //加载视频广告，但需要延迟加载
            ThreadManager.delay(
                { RewardVideoHelper.load() },
                10000
            )
        } else {
            ThreadManager.delay(
                {
                    ExtraConfig.Interstitial.disableInterstitialMargin = true
                    InterstitialHelper.load()
                    //加载视频广告
                    RewardVideoHelper.load()
                },
                1000
            )
        }
    }

    //获取SDK内部的广告位信息
    fun getAdPlacement(placementId: Int): AdPlacement? {
        // Returns null when no config has arrived yet, after a failed fetch, or when the id is
        // absent.
        return adPlacementMap?.get(placementId)
    }

    //获取后台配置的广告列表
    fun getBPlacementConfig(placementId: Int): BPlacementConfig? {
        // Returns null under the same conditions: no map yet, a failed fetch, or an unknown id.
        // isAdCanLoad treats that null as "no backend config".
        return adMap?.get(placementId)
    }

    /**
     * 初始化广告SDK
     */
    fun initAdSDK() {
        // As its log text says, init runs when checkCountry is false or UmpPao allows ad requests.
        // Otherwise nothing happens, isInitSDK stays false, and requestAdConfig remains a no-op.
        if (!LocaleHelper.checkCountry() || UmpPao.canRequestAds()) {
            LogUtil.d("UmpManager","非欧盟32国，或者通过获取ump值进行初始化")
            init()
        }
    }

    /**
     * 广告注入
     */
    fun injectAd() {
        // Replaces all four AdManager fields and does not depend on init. The injected objects can
        // be used before configs arrive; isOpen, for example, then returns false.
        injectionBase()
        injectionInterstitial()
        injectionBanner()
        injectionRewordVideo()
    }

    fun requestAdNotMainProcess() {
        // The only step taken after a non-main-process config fetch succeeds; it calls whatever
        // banner is currently installed on AdManager.
        AdManager.banner.preLoad()
    }
}
