/*
 * Turns the optional placement configs for banners A, B1 and B3 into the settings a banner reads:
 * close-button visibility, refresh interval, show delay, VIP-button and B3 visibility, and the
 * close action. Every value is computed once in the constructor and has a private setter, so new
 * config data needs a new instance. The constructor also builds the close and VIP click handlers.
 * When clicked, the close handler looks up the current activity and closes and removes that
 * activity's banner through BannerHelper and AdBasePao, either at once or after
 * CloseBannerActivity returns result code 1.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.content.Intent
import androidx.annotation.IntDef
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.banner.BannerHelper.close
import com.jalnoren.plugin.adbase.banner.BannerHelper.showLog
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.plugins.pao.MemberCenterPao
import com.jalnoren.utils.PayUtil
import com.jalnoren.utils.ScreenUtil
import com.jalnoren.utils.avoidonresult.AvoidOnResult
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.verify.base.VerifyManager
import kotlin.annotation.AnnotationRetention

/**
 * 描述：配置类
 */
class BannerConfig(
    val bannerAConfig: BPlacementConfig?,
    val bannerB1Config: BPlacementConfig?,
    val bannerB3Config: BPlacementConfig?
) {

    /**
     * 是否展示关闭按钮
     */
    var isShowCloseBtn = DEFAULT_IS_SHOW_CLOSE_BTN
        private set

    /**
     * 刷新时间
     */
    var bannerRefreshTime = SHOW_TIME
        /**
         * In milliseconds; configData overwrites it, and it stays 30 000 only when banner A gives
         * no positive interval.
         */
        private set

    /**
     * 延迟展示时间
     */
    var bannerShowDelayTime = DEFAULT_SHOW_DELAY_TIME
        private set

    /**
     * 关闭时的类型
     */
    @CloseActionType
    var closeActionType = 0
        /**
         * configData always assigns NONE here.
         */
        private set

    /**
     * 是否展示VIP 按钮
     */
    var isShowVipBtn = false
        private set

    /**
     * 是否展示Banner B3
     */
    var isShowBannerB3 = false
        /**
         * True only in landscape when B3 has a config with ad sources.
         */
        private set

    /**
     * 关闭事件
     */
    lateinit var closeClickFunction: () -> Unit
        /**
         * Assigned in init, so any caller outside the constructor finds it set.
         */
        private set

    /**
     * VIP事件
     */
    lateinit var vipClickFunction: () -> Unit
        private set

    /**
     * configData runs first so each property holds its final value; the two handlers are lambdas
     * that read closeActionType and the current activity only when invoked, not at construction.
     */
    init {
        configData()
        configCloseClickFunction()
        configVipClickFunction()
    }

    /**
     * 配置 vip 点击事件
     */
    private fun configVipClickFunction() {
        // Records a click event, then asks for parent verification with no voice prompt and place
        // "BannerVip" on the current activity; only after it succeeds does it open the member
        // center with banner-entry trace data and a general source, both serialized to JSON.
        vipClickFunction = {
            AnalysisManager.recordEvent(
                "C5CE7DCB06DEE952B1B4F1789F8B1D55",
                "关闭广告按钮点击"
            )
            VerifyManager.verifyParent()
                .setRequestVoice(false)
                .setPlace("BannerVip")
                .addSuccessListener {
                    MemberCenterPao.toMemberCenter(
                        GsonUtils.toJson(
                            AdVipTraceManager.createDataByBannerEnter()
                        ),
                        GsonUtils.toJson(
                            MemberCenterPao.buildGeneralSource("广告banner入口")
                        )
                    )
                }
                .show(App.get().curAct)
        }
    }

    /**
     * 配置 关闭 点击事件
     */
    private fun configCloseClickFunction() {
        // The activity is looked up at click time, so the handler acts on whatever activity is
        // current then, not the one alive when this config was built.
        closeClickFunction = {
            AiolosAnalysisManager.getInstance().calculateEvent(
                "cc5d2f7ec6804f36b7c6f7bceb5c9f74",
                "点击"
            )
            val activity = App.get().curAct
            when (closeActionType) {
                // Closing is deferred to CloseBannerActivity; the banner is removed only if that
                // screen returns result code 1.
                CloseActionType.SHOW_VIP -> {
                    handleVip(activity)
                }

                // close hides the banner through its BannerLogic, then AdBasePao.removeBanner gets
                // the same activity string as key.
                CloseActionType.NONE -> {
                    close(activity?.toString())
                    AdBasePao.removeBanner(activity.toString())
                }
            }
        }
    }

    private fun configData() {
        isShowCloseBtn = configIsShowCloseBtn()
        closeActionType = CloseActionType.NONE
        isShowVipBtn = configIsShowVipBtn()
        isShowBannerB3 = configIsShowBannerB3()
        bannerRefreshTime = configBannerRefreshTime()
        bannerShowDelayTime = configBannerShowDelayTime()
    }


    /**
     * 配置刷新时间
     *
     * @return 刷新时间
     */
    private fun configBannerRefreshTime(): Long {
        // Example: an interval of 45000 stays 45000; 0, a negative value or no banner A config all
        // fall back to SHOW_TIME, 30000 ms.
        var bannerRefreshTime = bannerAConfig?.refreshInterval ?: 0L
        if (bannerRefreshTime <= 0) {
            bannerRefreshTime = SHOW_TIME
        }
        showLog("banner 刷新时间：$bannerRefreshTime 毫秒")
        return bannerRefreshTime
    }

    /**
     * 配置Banner展示的延迟时间
     *
     * @return 延迟时间
     */
    private fun configBannerShowDelayTime(): Int {
        // Unlike the refresh time, there is no lower-bound check: only a null result falls back to
        // 1500 ms, and any value the config gives, including 0, is used as is.
        val bannerShowDelayTime = bannerAConfig?.bannerShowDelayTime ?: DEFAULT_SHOW_DELAY_TIME
        showLog("banner 延迟展示时间：$bannerShowDelayTime 毫秒")
        return bannerShowDelayTime
    }


    /**
     * 配置关闭时的类型
     *
     * @return 是否为vip
     */
    @CloseActionType
    private fun configCloseActionType(): Int {
        // bannerCloseActionVip true gives SHOW_VIP; false, or no banner A config, gives NONE.
        return bannerAConfig?.let {
            if (bannerAConfig.bannerCloseActionVip) {
                CloseActionType.SHOW_VIP
            } else {
                CloseActionType.NONE
            }
        } ?: CloseActionType.NONE
    }

    /**
     * @return banner开关按钮
     */
    private fun configIsShowCloseBtn(): Boolean {
        // With no banner A config the close button is shown.
        val bannerShowCloseButton = bannerAConfig?.bannerShowCloseButton ?: true
        showLog("开关按钮：$bannerShowCloseButton")
        return bannerShowCloseButton
    }

    /**
     * 配置是否展示Banner VIP按钮
     *
     * @return 是否展示VIP按钮
     */
    private fun configIsShowVipBtn(): Boolean {
        // With the payment switch off, the button is hidden in any orientation. In landscape, a B3
        // config with ad sources also hides it, so in landscape the VIP button and banner B3 never
        // both show (see configIsShowBannerB3).
        if (!PayUtil.isPayOpen()) {
            showLog("banner展示vip按钮？开关关闭")
            return false
        }
        if (ScreenUtil.isOrientationLandscape()) {
            if (bannerB3Config != null && !bannerB3Config.isEmptyAdSource) {
                showLog("banner展示vip按钮 ? bannerB3列表不为空，不展示")
                return false
            }
        }
        return true
    }


    /**
     * @return 是否展示Banner B3
     */
    private fun configIsShowBannerB3(): Boolean {
        // Portrait always returns false, whatever B3's config holds.
        if (!ScreenUtil.isOrientationLandscape()) {
            return false
        }
        return bannerB3Config != null && !bannerB3Config.isEmptyAdSource
    }

    /**
     * Limits closeActionType to NONE or SHOW_VIP at compile time; with SOURCE retention the
     * annotation is not kept in the compiled output.
     */
    @IntDef(
        CloseActionType.NONE,
        CloseActionType.SHOW_VIP
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class CloseActionType {

        companion object {

            /**
             * 不展示VIP
             */
            const val NONE = 0

            /**
             * 展示VIP
             */
            const val SHOW_VIP = 1
        }
    }

    companion object {
        /**
         * 30 seconds in milliseconds, the fallback refresh interval.
         */
        private const val SHOW_TIME = 30 * 1000L

        /**
         * 默认展示延迟时间
         */
        private const val DEFAULT_SHOW_DELAY_TIME = 1500

        /**
         * 是否展示关闭按钮
         */
        private const val DEFAULT_IS_SHOW_CLOSE_BTN = true

        /**
         * 处理Vip事件
         *
         * @param activity [Activity]
         */
        private fun handleVip(activity: Activity) {
            // The callback given to AvoidOnResult checks request code 16001 again, and resultCode
            // 1 is the only case that closes and removes the banner for this activity.
            val intent = Intent(activity, CloseBannerActivity::class.java)
            AvoidOnResult(
                activity
            ).startForResult(intent, 16001) { requestCode, resultCode, data ->
                if (requestCode == 16001 && resultCode == 1) {
                    close(activity.toString())
                    AdBasePao.removeBanner(activity.toString())
                }
            }
        }
    }
}
