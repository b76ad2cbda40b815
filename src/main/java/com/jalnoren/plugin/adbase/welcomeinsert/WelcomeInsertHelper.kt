/*
 * Singleton entry point for the welcome page interstitial on placement 4. It creates a
 * WelcomeInsertProvider and lets loading only when AdBaseManager allows placement 4. It also
 * forwards show and close to that provider.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.app.Activity
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial

/**
 * 描述：欢迎页插屏广告Helper类
 */
object WelcomeInsertHelper : BaseHelper<BInterstitial, WelcomeInsertProvider>() {

    override fun getTag() = "Wemedia_WelcomeInsert_TAG"

    override fun initProvider() {
        provider = WelcomeInsertProvider()
    }

    override fun isCanLoad(isCheckTimeSlot: Boolean): Boolean {
        // The answer depends only on the placement 4 check; isCheckTimeSlot does not change it.
        return AdBaseManager.isAdCanLoad(4)
    }

    /**
     * A placement that may not load reports not loaded, even if the provider already holds an ad.
     */
    override fun isLoaded(isCheckTimeSlot: Boolean): Boolean {
        // 判断是否可以加载广告
        if (!isCanLoad(isCheckTimeSlot)) return false

        // 判断广告源是否加载完成
        return provider.isLoaded()
    }

    fun show(mActivity: Activity) {
        provider.show(mActivity)
    }

    /**
     * 关闭或销毁广告
     */
    fun close(mActivity: Activity) {
        provider.close(mActivity)
    }
}
