/*
 * Sets up the ad SDK and keeps the placement configuration it returns in two shared maps that the
 * rest of the ad code reads through the getters here. init builds one AdConfig with click, device,
 * analytics and self-media callbacks, then initializes JalnoRenAdStrategy and calls
 * requestAdConfig(true). In the main process the first request can start the splash from the
 * cached config, then applies the fresh config and loads the other placements after a 5000 ms
 * delay. Other processes only store the fetched maps. isAdCanLoad gates each placement, and
 * openWebView is the H5 path used by the SDK's toWebView callback.
 */
package com.jalnoren.plugin.adbase

import android.content.Context
import com.jalnoren.activity.BaseUnifyWebViewActivity
import com.jalnoren.analysis.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.shutdown.ShutdownAdHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.vipactivityentry.VipActivityEntryHelper
import com.jalnoren.plugin.adbase.vipbanner.VipBannerHelper
import com.jalnoren.plugin.adbase.welcomeactivity.WelcomeActivityHelper
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper
import com.jalnoren.plugin.adbase.wemedia.rest.RestHelper
import com.jalnoren.plugins.pao.ParentCenterPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ChannelUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.ExtraConfig
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.jalnoren.plugin.adbase.splash.SplashHelper
import com.jalnoren.utils.BusinessAdUtil
import com.jalnoren.utils.ExtendReflectUtil
import com.jalnoren.utils.MarketUtil
import com.jalnoren.bean.OpenAppBean
import com.jalnoren.managers.DeviceInfoManager
import com.jalnoren.utils.UserUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.IAnalyticsEventRecorder
import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean
import com.ralbetec.jalnoren.ad.strategy.api.BAdConfigsListener
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.verify.base.VerifyManager

/**
 * adMap and adPlacementMap are null until a config request succeeds and are set back to null when
 * one fails, so every reader must treat null as "no ads".
 */
object AdBaseManager {

    /**
     * 广告配置信息广告位聚合 {广告位id：广告位配置信息}
     */
    var adMap: Map<Int, BPlacementConfig>? = null

    /**
     * 广告位id和米盟广告位信息的对应关系
     */
    var adPlacementMap: Map<Int, AdPlacement>? = null

    /**
     * 获取米盟广告位配置信息</br>
     *  @param positionId 广告位id
     */
    fun getAdPlacement(positionId: Int): AdPlacement? {
        // Returns null in two cases: no config has been loaded yet, or the loaded map has no entry
        // for this id.
        if (adPlacementMap != null) {
            return adPlacementMap!![positionId]
        }
        return null
    }

    /**
     * 根据展示id获取广告位配置信息
     *
     * @param placement 展示 ID
     */
    fun getBPlacementConfig(placement: Int): BPlacementConfig? {
        // Same null rules as getAdPlacement, but reads adMap. Placement 1 is the one used by the
        // splash getters below and by the first-load check in requestAdConfig.
        adMap?.let {
            return it[placement]
        }
        return null
    }

    /**
     * 获取开屏的唤醒超时时间
     *
     * @return 单位毫秒
     */
    fun getHotLoadSplashLoadTimeOut(): Long {
        //唤醒开屏
        val bPlacement = getBPlacementConfig(1)
        // Reads splashArouseLoadTimeout of placement 1 and clamps negatives to 0; a missing config
        // also gives 0. For example, -5 gives 0L and 3000 gives 3000L.
        return bPlacement?.let {
            val timeOut = it.splashArouseLoadTimeout
            if (timeOut < 0) 0 else timeOut.toLong()
        } ?: 0
    }

    /**
     * 获取开屏的唤醒间隔时间
     *
     * @return 返回单位毫秒
     */
    private fun getHotLoadSplashIntervalTime(): Long {
        // Same clamping as the timeout getter, applied to splashArouseTime of placement 1.
        val bPlacement = getBPlacementConfig(1)
        return bPlacement?.let {
            val intervalInBack = it.splashArouseTime
            if (intervalInBack < 0) 0 else intervalInBack.toLong()
        } ?: 0
    }

    /**
     * 广告统计数据上传 实现类
     */
    private fun initAnalyticsEventRecorder(config: AdConfig) {
        // Turns on the SDK's own statistics. recordEvent overloads go to AnalysisManager, while
        // calculateEvent and startTrack go to the AiolosAnalysisManager singleton.
        config.apply {
            setEnableOwnStat(true)
            setAnalyticsEventRecorder(object : IAnalyticsEventRecorder {
                override fun recordEvent(eventId: String) {
                    AnalysisManager.recordEvent(eventId)
                }

                override fun recordEvent(eventId: String, value: String) {
                    AnalysisManager.recordEvent(eventId, value)
                }

                override fun calculateEvent(eventId: String) {
                    AiolosAnalysisManager.getInstance().calculateEvent(eventId)
                }

                override fun calculateEvent(eventId: String, msg: String) {
                    AiolosAnalysisManager.getInstance().calculateEvent(eventId, msg)
                }

                override fun recordEvent(eventId: String, value1: String, value2: String) {
                    AnalysisManager.recordEvent(eventId, value1, value2)
                }

                override fun calculateEvent(eventId: String, tag: String, msg: String) {
                    AiolosAnalysisManager.getInstance().calculateEvent(eventId, tag, msg)
                }

                override fun startTrack(eventId: String, map: Map<String, String>) {
                    AiolosAnalysisManager.getInstance().startTrack(eventId, map)
                }
            })
        }
    }

    /**
     * 初始化广告SDK
     */
    fun init() {
        // A new AdConfig is built on each call, but ExtraConfig.Csj is a shared object and is
        // written directly.
        val config = AdConfig()
        ExtraConfig.Csj.apply {
            // Disables the download notification only on the Huawei channel.
            disableCsjDownloadNotification = ChannelUtil.isHuawei()
            enableMultiProcess = true
        }
        // The OAID is fetched lazily from AiolosAnalytics whenever the SDK invokes this lambda.
        config.setOaidCallBack {
            AiolosAnalytics.get().getOaid()
        }
        // 是否处于弹出校验框的阶段
        var isShowVerify = false
        // isShowVerify is a local captured by this callback object, so it persists across calls
        // for as long as the SDK holds the object.
        config.setApiClickCallBack(object : AdConfig.IApiClickCallBack {
            override fun toCommonWebView(
                placementId: String?,
                providerType: AdProviderType?,
                codeId: String?,
                h5Url: String?,
                packageName: String?,
                isCanJump: Boolean,
                showTitle: Boolean
            ) {

            }

            override fun showDownloadDialog(count: Int) {
            }

            override fun closeDownloadDialog(count: Int) {
            }

            // The deep link first goes through AdVipTraceManager.handleProtocol, and its result is
            // opened by ExtendReflectUtil.openProtocol with the literal "4".
            override fun toAppBusiness(
                deepLinkBean: AdConfig.DeepLinkBean?,
                callBack: AdConfig.IDeepLinkBack?
            ) {
                BBLogUtil.ad("toAppBusiness")
                // 广告积分回传
                // 处理跳转协议
                ExtendReflectUtil.openProtocol(AdVipTraceManager.handleProtocol(deepLinkBean), "4")
            }

            // Only appId is used; it becomes OpenAppBean.appKey. callBack.onClick runs right after
            // openRecommendApp returns, whatever that call did.
            override fun toMarket(
                adType: Int,
                codeId: Int,
                appId: String?,
                appIcon: String?,
                appName: String?,
                callBack: AdConfig.IToMarketCallBack?
            ) {
                BBLogUtil.ad("toMarket")
                val openAppBean = OpenAppBean()
                openAppBean.appKey = appId
                MarketUtil.openRecommendApp(openAppBean)
                callBack?.onClick()
            }

            // The arguments map by position: showTitle becomes openWebView's showReturn, and
            // showBackBtn becomes its showTip. So showTitle=true and showBackBtn=false open the
            // page with the flag false and an empty title.
            override fun toWebView(
                adType: Int,
                codeId: Int,
                title: String?,
                h5Url: String?,
                showTitle: Boolean,
                showBackBtn: Boolean,
                jsonStr: String?
            ) {
                BBLogUtil.ad("toWebView")
                // 广告积分回传
                AdVipTraceManager.handleUrl(adType, jsonStr, h5Url)

                openWebView(title, h5Url, showTitle, showBackBtn)
            }

            // Always returns null, so the SDK gets no media bean from here.
            override fun getAdMediaBean(providerType: Int): AdMediaBean? {
                return null
            }

            // The callback is told only about failure: onCancel runs when openMiniProgram returns
            // false, and nothing is called on success.
            override fun toApplet(
                adType: Int,
                codeId: Int,
                appletType: Int,
                appletId: String?,
                appletUrl: String?,
                callBack: AdConfig.IToAppletCallBack?
            ) {
                BBLogUtil.ad("toApplet")
                if (!BusinessAdUtil.openMiniProgram(appletType, appletId, appletUrl)) {
                    callBack?.onCancel()
                }
            }

            override fun showParentCheck(
                type: Int,
                adType: Int,
                callBack: AdConfig.IDialogCallBack?
            ) {
                // While a parent check is open, a second request returns at once and its callBack
                // is never invoked.
                if (isShowVerify) {
                    return
                }
                isShowVerify = true
                BBLogUtil.ad("showParentCheck")
                //广告跳转时统一显示验证框
                VerifyManager.verifyParent()
                    .setRequestVoice(false)
                    .setPlace("直客")
                    .addSuccessListener {
                        BBLogUtil.ad("showParentCheck.onSuccess()")
                        callBack?.onConfirm(it)
                        isShowVerify = false
                    }.addFailListener {
                        BBLogUtil.ad("showParentCheck.onFailed()")
                        callBack?.onDismiss()
                        isShowVerify = false
                    }.show(App.get().curAct)
            }

        })
        // 广告SDK，广告统计数据上传 实现类
        initAnalyticsEventRecorder(config)
        // 广告DMP数据合规回调
        config.setDeviceCallBack(object : AdConfig.DeviceCallBack() {

            /**
             * 设置Imei（需要手机状态权限）
             */
            override fun getImei(): String {
                // All device getters read from the DeviceInfoManager singleton at call time.
                return DeviceInfoManager.get().imei
            }

            /**
             * 获取oaid
             */
            override fun getOaid(): String {
                return AiolosAnalytics.get().getOaid()
            }

            /**
             * 是否可以使用Oaid
             */
            override fun canUseOaid(): Boolean {
                // Like canUsePhoneState and canUseMacAddress, this returns a constant false, while
                // the matching getter still returns a value.
                return false
            }

            /**
             * 是否可以读取手机权限，
             * 这个只是备注返回false使用androidId，不是全局只使用androidId
             */
            override fun canUsePhoneState(): Boolean {
                return false
            }

            /**
             * 获取雙卡Imei（需要手机状态权限）
             */
            override fun getImeis(): Array<String> {
                return DeviceInfoManager.get().twoCardImeiInfo
            }

            /**
             * 设置Mac地址
             */
            override fun getMacAddress(): String {
                return DeviceInfoManager.get().mac
            }

            /**
             * 是否可以使用Mac地址
             */
            override fun canUseMacAddress(): Boolean {
                return false
            }

            /**
             * 设置AndroidId
             */
            override fun getAndroidId(): String {
                return DeviceInfoManager.get().androidID
            }

        })
        // Orientation, channel and business id are read from the app at init time. The business id
        // is the int metadata entry "APP_BUSINESS_ID".
        config.apply {
            setScreenVertical(
                App.get().isScreenVertical
            )
            // 广告SDK，用户渠道号 展示用
            setChannel(BBAppHelper.getChannel())
            setBusinessId(
                App.getMetaData().getInt("APP_BUSINESS_ID")
            )
            // 初始化自媒体广告
            config.setWeMediaConfig(
                AdConfig.WeMediaConfig().apply {
                    // Both default-data paths come from the WeMediaHelper singleton, so it must be
                    // usable before init runs.
                    setDefaultDataJsonFilePath(
                        WeMediaHelper.getInstance().defaultDataJsonFilePath
                    )
                    setDefaultDataResourcePath(
                        WeMediaHelper.getInstance().defaultDataResourcePath
                    )
                }
            )
            // Self-media callbacks forward to app singletons: the session id comes from
            // AiolosAnalysisManager, the age from UserUtil, and UI data to WeMediaHelper.
            config.setWeMediaCallBack(object : AdConfig.WeMediaCallBack {
                override fun toMarket(
                    adType: Int,
                    wId: String?,
                    callback: AdConfig.IToMarketCallBack?
                ) {

                }

                override fun getAiolosSessionId(): String {
                    return AiolosAnalysisManager.getInstance().currentSessionId
                }

                /**
                 * 获取广告区间年龄（如果有让外部传入）
                 */
                override fun getAdAge(): String {
                    return UserUtil.getAge4SelfAd()
                }

                // The map may be null and is passed to setGlobalUiData unchanged.
                override fun updateUiData(extraInfo: MutableMap<String, String>?) {
                    WeMediaHelper.getInstance().setGlobalUiData(extraInfo)
                }
            })
        }
        // 是否为Debug包
        val isDebug = BBHelper.isDebugApp()
        // The debug flag is computed once and drives both setDebug and the demo-id switch below.
        config.apply {
            setDebug(isDebug)
            /**
             * 是否使用广告Demo包名，是否传递AppID，测试实机广告
             * demo名称 for icon
             * demo包名 for 米盟包名
             * 这两个属于测试使用
             */
            if (isDebug) {
                // Only debug builds read "test_ad_enable_demoid" from the "test" preferences,
                // defaulting to false; release builds never call setUseDemoIdForApp.
                val sp = App.get().getSharedPreferences("test", Context.MODE_PRIVATE)
                val isUseDemoApp = sp.getBoolean("test_ad_enable_demoid", false)
                config.setUseDemoIdForApp(isUseDemoApp)
            }
            // 是否关闭个性化项设置，正常情况下是false，特殊情况下为true
            setDisablePersonalData(!ParentCenterPao.getAdPersonalizedState())
            // 米盟广告
            // 米盟 productId
            val productId = when {
                // The order of the branches decides the result. Either international check wins
                // first, so a build that is both international and a speakers app gets the google
                // key. The value is a metadata key name, not the id itself.
                ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp() ->
                    "and_aiolos_google_productid"

                ApkUtil.isSpeakersApp() -> "and_aiolos_speakers_productid"
                else -> "and_aiolos_productid"
            }
            // The id is the int stored in app metadata under the key chosen above.
            setProductId(App.get().METADATA.getInt(productId))
        }
        // Strategy init happens before requestAdConfig(true), so the first getLastAds and getAds
        // calls run on an SDK that already has this config.
        JalnoRenAdStrategy.init(App.get(), config)
        requestAdConfig(true)
    }

    /**
     * 请求广告配置接口
     *
     * @param isFirstLoad 是否是第一次加载
     */
    fun requestAdConfig(isFirstLoad: Boolean = false) {
        // 国内包国际化
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            // Returning here leaves both maps as they were, which is null on the first call, so no
            // placement can load.
            BBLogUtil.ad("国内包，国际化环境下，不请求广告")
            return
        }
        BBLogUtil.ad("「广告配置请求」开始")
        // 【重要】 非主进程请求配置信息
        if (!BBHelper.isMainProcess()) {
            // Non-main processes record this state for crash reports and take the store-only path,
            // with no splash or other placement loads.
            CrashExtraInfoManager.setExtraInfo("appState", "requestAdConfig_非主进程")
            BBLogUtil.ad("「广告配置请求」非主进程")
            requestAdConfigForNotMainProcess()
            return
        }
        // getLastAds sets this in its callback and getAds success reads it, so the branch taken
        // depends on the cached-config callback having run first.
        var isLoadSplash = false
        if (isFirstLoad) {
            BBLogUtil.ad("「广告配置请求」第一次加载")
            // The cached result sets only adMap; adPlacementMap stays unchanged, and a failure
            // here is ignored.
            JalnoRenAdStrategy.getLastAds(App.get(), object : BAdConfigsListener {
                override fun onFail(adError: AdError?) {}
                override fun success(
                    placementsMap: MutableMap<Int, BPlacementConfig>?,
                    adPlacementMap: MutableMap<Int, AdPlacement>?
                ) {
                    adMap = placementsMap
                    //上次广告配置如果有开屏，就拉启动屏
                    if (isAdCanLoad(1)) {
                        BBLogUtil.ad("「广告配置请求」上次广告配置有开屏，开始请求开屏")
                        CrashExtraInfoManager.setExtraInfo("appState", "getLastAds_success")
                        SplashHelper.load(null)
                        isLoadSplash = true
                    }
                }
            })
        }

        /**
         * 除开屏以外的其他广告位，需要延时加载
         */
        fun requestAdExceptSplash() {
            // This local function loads the six non-splash placements in a fixed order, using
            // whatever maps are current when it runs.
            BBLogUtil.ad("「广告配置请求」加载开屏以外的广告")
            ShutdownAdHelper.load()
            RestHelper.load()
            WelcomeInsertHelper.load()
            WelcomeActivityHelper.load()
            VipBannerHelper.INSTANCE.load()
            VipActivityEntryHelper.load()
        }

        BBLogUtil.ad("「广告配置请求」开始请求")
        //请求最新的广告配置
        JalnoRenAdStrategy.getAds(App.get(), object : BAdConfigsListener {
            override fun onFail(adError: AdError) {
                BBLogUtil.ad("「广告配置请求」请求失败：${adError.printStackTrace()}")
                //广告出错就不显示广告
                CrashExtraInfoManager.setExtraInfo("appState", "getAds_fail")
                // Clearing both maps makes the getters return null and isAdCanLoad return false
                // for every placement.
                adMap = null
                adPlacementMap = null
            }

            override fun success(
                placementsMap: MutableMap<Int, BPlacementConfig>?,
                adPlacementMap: MutableMap<Int, AdPlacement>?
            ) {
                BBLogUtil.ad("「广告配置请求」请求成功")

                CrashExtraInfoManager.setExtraInfo("appState", "getAds_success")
                // Later refreshes swap in both maps and load the other placements at once, without
                // reloading the splash.
                if (!isFirstLoad) {
                    adMap = placementsMap
                    this@AdBaseManager.adPlacementMap = adPlacementMap
                    requestAdExceptSplash()
                    return
                }

                // If the splash already started from the cached config, the fresh maps are applied
                // only after 5000 ms together with the other placements. Otherwise the fresh maps
                // are applied at once, the splash loads from them, and the other placements follow
                // 5000 ms later.
                if (isLoadSplash) {
                    ThreadManager.delay(
                        {
                            // 使用最新配置, 延时5秒
                            adMap = placementsMap
                            this@AdBaseManager.adPlacementMap = adPlacementMap
                            requestAdExceptSplash()
                        },
                        5000L
                    )
                } else {
                    //使用最新的广告配置拉开屏
                    adMap = placementsMap
                    this@AdBaseManager.adPlacementMap = adPlacementMap
                    SplashHelper.load(null)
                    // 延时5秒加载其他广告
                    ThreadManager.delay(
                        { requestAdExceptSplash() },
                        5000L
                    )
                }
            }
        })
    }

    /**
     * 非主进程请求广告配置
     */
    private fun requestAdConfigForNotMainProcess() {
        // Stores the maps on success and clears them on failure, but loads no placement.
        JalnoRenAdStrategy.getAds(App.get(), object : BAdConfigsListener {
            override fun onFail(adError: AdError) {
                BBLogUtil.ad("「广告配置请求」请求失败：${adError.printStackTrace()}")
                //广告出错就不显示广告
                CrashExtraInfoManager.setExtraInfo("appState", "getAds_fail_非主进程")
                adMap = null
                adPlacementMap = null
            }

            override fun success(
                placementsMap: MutableMap<Int, BPlacementConfig>?,
                adPlacementMap:MutableMap<Int, AdPlacement>?
            ) {
                BBLogUtil.ad("「广告配置请求」请求成功")

                CrashExtraInfoManager.setExtraInfo("appState", "getAds_success_非主进程")
                adMap = placementsMap
                this@AdBaseManager.adPlacementMap = adPlacementMap
            }
        })
    }


    /**
     * 判断当前广告是否能够加载
     *
     * @param placement 展示位置
     * @return `true` 广告可以加载<br></br>`false` 广告不可以加载
     */
    fun isAdCanLoad(placement: Int): Boolean {
        // Checks run in this order: missing config, empty ad source, then the window after
        // activation; the first that fails returns false.
        val config = getBPlacementConfig(placement)
        val tag = AdBaseUtil.getADPositionLogTag(placement)

        if (config == null) {
            BBLogUtil.ad("$tag，后台无广告配置")
            return false
        }

        if (config.isEmptyAdSource) {
            BBLogUtil.ad("$tag, 后台广告列表数据为空")
            return false
        }

        // 激活后x分钟不能显示
        val showAdAfterActivateMinute = config.showAdAfteractivatedMinite
        // Minutes are converted to ms. For a value of 30 the limit is 1,800,000 ms, so an app
        // first activated 10 minutes ago (600,000 ms) is still blocked. A value of 0 or less skips
        // this check.
        if (showAdAfterActivateMinute > 0 &&
            System.currentTimeMillis() - AppActivateManager.getAppFirstActivateTime() < showAdAfterActivateMinute * 60 * 1000
        ) {
            BBLogUtil.ad("$tag，当前处于展示限制时间内")
            return false
        }

        BBLogUtil.ad("$tag，后台有配置，可以加载广告")

        return true
    }

    /**
     * @param title      标题
     * @param url        h5地址
     * @param showReturn 取反后传给页面的标志
     * @param showTip    是否显示标题
     */
    fun openWebView(title: String?, url: String?, showReturn: Boolean, showTip: Boolean) {
        // App.get().lastTime is updated only after clickLock lets this time through.
        val currentTime = System.currentTimeMillis()
        if (ApkUtil.clickLock(currentTime)) {
            return
        }
        App.get().lastTime = currentTime
        // With no network, the toast shows and nothing opens, but lastTime has already been
        // updated.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(UIUtil.getString(R.string.bb_network_error))
            return
        }

        // 如果需要显示标题，就显示标题
        val tempTitle = if (showTip) title else ""
        // The page gets !showReturn, and the title is blanked unless showTip is true. For example,
        // showReturn=false with showTip=true opens with true and the given title.
        BaseUnifyWebViewActivity.toActivity(App.get().curAct, !showReturn, url, tempTitle)
    }
}
