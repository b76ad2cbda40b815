/*
 * Runs the steps that follow a resume of the main screen as one sequential chain named by
 * chainName. The chain has three interceptors: easter egg (priority 3), interstitial ad (2) and
 * page refresh (1). Each interceptor notifies the listener and reports through its Boolean result,
 * and only the refresh step always reports false. Call init first to store the listener and
 * register the interceptors, then startEvent to begin and next to advance. onDestroy unregisters
 * the interceptors and destroys the chain.
 */
package com.ralbetec.jalnoren.main.manager

import com.jalnoren.base.AppGlobal
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.chainevent.ChainEvent
import com.ralbetec.jalnoren.base.chainevent.ChainEventInterceptor
import com.ralbetec.jalnoren.base.chainevent.ChainEventManager
import com.ralbetec.jalnoren.base.chainevent.SequentialEventManager
import com.ralbetec.jalnoren.main.interfaces.MainChainListener
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic

/**
 *
 * Desc: 串行管理
 */
object MainChainManager {

    private const val TAG = "MainChainManager"

    /**
     * 监听事件
     */
    private var listener: MainChainListener? = null

    /**
     * 优先级
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChainPriority {
        companion object {
            //彩蛋
            const val PRIORITY_EASTER_EGG = 3

            //插屏广告
            const val PRIORITY_INTERSTITIAL_AD = 2

            //刷新页面
            const val PRIORITY_REFRESH_PAGE = 1
        }
    }

    //串行事件名称
    private const val chainName = "CHAIN_MAIN_RESUME"

    //串行管理
    private val eventManager =
        SequentialEventManager(chainName)

    //彩蛋
    private val easterEggInterceptor =
        object : ChainEventInterceptor("彩蛋", ChainPriority.PRIORITY_EASTER_EGG) {
            // The Boolean result comes from shouldShowEasterEgg.
            override fun onInterceptChainEvent(
                isIntercept: Boolean, showEvent: ChainEvent,
            ): Boolean {
                logEvent("彩蛋")
                return shouldShowEasterEgg()
            }
        }

    //插屏广告
    private val interstitialAdInterceptor =
        object : ChainEventInterceptor("插屏广告", ChainPriority.PRIORITY_INTERSTITIAL_AD) {
            override fun onInterceptChainEvent(
                isIntercept: Boolean, showEvent: ChainEvent,
            ): Boolean {
                logEvent("插屏广告")
                return shouldShowInterstitialAd()
            }
        }

    //刷新页面
    private val refreshPageInterceptor =
        object : ChainEventInterceptor("刷新页面", ChainPriority.PRIORITY_REFRESH_PAGE) {
            override fun onInterceptChainEvent(
                isIntercept: Boolean, showEvent: ChainEvent,
            ): Boolean {
                logEvent("刷新页面")
                listener?.onRefreshPage()
                // The page refresh is requested each time this step runs, and the step never
                // reports true.
                return false
            }
        }

    /**
     * 是否展示彩蛋
     */
    private fun shouldShowEasterEgg(): Boolean {
        // When the paster animation is needed, the listener is told to show the easter egg and the
        // result is true. Otherwise the listener is not called, and the result is just
        // PasterBookManager.isShowEasterEggDialog.
        if (PasterLogic.isNeedShowObtainPasterAnimation()) {
            logEvent("彩蛋展示")
            listener?.onShowEasterEgg()
        } else {
            return PasterBookManager.isShowEasterEggDialog
        }
        return true
    }

    /**
     * 是否展示插屏广告，以下三个条件都满足才展示
     */
    private fun shouldShowInterstitialAd(): Boolean {
        // The ad is shown only on the international app, when the paster book was not opened and
        // the show flag is set.
        val isNeedShowInterstitialAd = ApkUtil.isInternationalApp()
                //没有开宝箱就是true
                && !AppGlobal.getBoolean("IS_OPEN_PASTER_BOOK")
                && AppGlobal.getBoolean("IS_SHOW_INTERSTITIAL_AD")
        if (isNeedShowInterstitialAd) {
            logEvent("插屏广告展示")
            listener?.onShowInterstitialAd()
        }
        // Both flags are cleared after every check, whether or not the ad was shown. So an ad
        // needs IS_SHOW_INTERSTITIAL_AD to be set again before the next check can pass.
        AppGlobal.setBoolean("IS_OPEN_PASTER_BOOK", false)
        AppGlobal.setBoolean("IS_SHOW_INTERSTITIAL_AD", false)
        return isNeedShowInterstitialAd
    }

    /**
     * 初始化
     */
    fun init(chainListener: MainChainListener? = null) {
        // With a null listener the interceptors still run and return the same values, but no
        // notifications go out.
        this.listener = chainListener
        eventManager.addInterceptor(easterEggInterceptor)
        eventManager.addInterceptor(interstitialAdInterceptor)
        eventManager.addInterceptor(refreshPageInterceptor)
    }

    /**
     * 进入下一个节点
     */
    fun next() {
        logEvent("next")
        eventManager.next(null)
    }

    /**
     * 移除拦截器并销毁串行
     */
    fun onDestroy() {
        // Removal goes through the ChainEventManager singleton, using the same chain name the
        // SequentialEventManager was created with, before that manager is destroyed.
        ChainEventManager.getInstance()
            .removeInterceptor(chainName, easterEggInterceptor)
        ChainEventManager.getInstance()
            .removeInterceptor(chainName, interstitialAdInterceptor)
        ChainEventManager.getInstance().removeInterceptor(chainName, refreshPageInterceptor)
        eventManager.destroy()
    }

    /**
     * 开启串行
     */
    fun startEvent() {
        logEvent("startEvent")
        eventManager.startEvent(null, true)
    }

    private fun logEvent(message: String) {
        // Every trace message in this chain is logged at error level.
        BBLogUtil.e(TAG, message)
    }
}
