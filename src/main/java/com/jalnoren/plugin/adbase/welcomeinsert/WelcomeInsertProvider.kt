/*
 * Builds, loads, shows and tears down the welcome page interstitial. load needs a current activity
 * and sets up a fresh WelcomeInsertRenderView with a custom skip view. Resources are preloaded and
 * must be ready, and the image is loaded by the render view itself. The listener sends an exposure
 * event on show and calls WelcomeInsertPao.removeWelcomeInsert on click, close or failure. show
 * and close act on whatever ad the last load created.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugins.pao.WelcomeInsertPao
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener

/**
 * 描述：欢迎页插屏广告Provider类
 */
class WelcomeInsertProvider : BaseProvider<BInterstitial>() {

    /**
     * 插屏渲染视图
     */
    var renderView: WelcomeInsertRenderView? = null

    override fun getTag(): String {
        return WelcomeInsertHelper.getTag()
    }

    override fun getPlacementId(): Int {
        return 4
    }

    override fun load() {
        // With no current activity, load returns before making anything, so bAd and renderView
        // keep their earlier values.
        val mAct = App.get().curAct ?: return

        // A new render view is made on each load and handed to the ad parameters below.
        renderView = WelcomeInsertRenderView()

        val adParam = AdParam.Interstitial()
        //自定义跳过布局
        adParam.setBaseSkipView(WelcomeInsertSkipView())
        //设置渲染布局
        adParam.setDefaultBaseNativeView(renderView)
        //预加载资源
        adParam.setPreloadRes(true)
        //强制保证资源能加载完成
        adParam.setForcePreloadResReady(true)
        //资源加载由自己控制
        adParam.setSelfLoadImage(true)
        //自行控制skipView显示
        adParam.setShowSkipViewOnReady(true)

        bAd = BInterstitial()
        bAd?.setParam(adParam)
        bAd?.setAdPlacementId(mPlacementId)
        bAd?.setListener(object : BInterstitialListener {
            override fun onShow(info: BAdInfo) {
                showLog("onShow")
                AdVipTraceManager.sendExploreEvent(mPlacementId, info)
            }

            override fun onClick(info: BAdInfo) {
                showLog("onClick")
                // Only a click passes true; close and failure both pass false.
                WelcomeInsertPao.removeWelcomeInsert(true)
            }

            override fun onClose(info: BAdInfo) {
                showLog("onClose")
                WelcomeInsertPao.removeWelcomeInsert(false)
            }

            override fun onFail(error: AdError) {
                showLog("onFail")
                WelcomeInsertPao.removeWelcomeInsert(false)
            }

            // A finished load is only logged; callers check readiness through the helper's
            // isLoaded.
            override fun onLoad(info: BAdInfo) {
                showLog("onLoad")
            }
        })
        bAd?.load(mAct)
    }

    fun show(mActivity: Activity?) {
        if (mActivity == null) {
            showLog("activity为空")
            return
        }
        // Before any load has created bAd, show does nothing.
        bAd?.show(mActivity)
    }

    /**
     * 关闭或销毁广告
     */
    fun close(mActivity: Activity) {
        // The ad is closed before it is destroyed. bAd is not cleared, so a later show before a
        // new load reaches the destroyed instance.
        bAd?.close(mActivity)
        bAd?.destroy(mActivity)
    }

}
