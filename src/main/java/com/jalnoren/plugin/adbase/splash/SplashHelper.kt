/*
 * Exposes splash loading and showing as a singleton that owns one SplashProvider created in
 * initProvider. load and show both consult isCanLoad first, which defers to the provider. A
 * refused load reports onFail to the polling listener, while a refused show returns silently.
 * onDestroy drops the provider's action listener.
 */
package com.jalnoren.plugin.adbase.splash

import android.app.Activity
import android.view.ViewGroup

import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugins.interfaces.BBADSplashActionListener
import com.jalnoren.plugins.interfaces.IADPollingRequestListener
import com.ralbetec.jalnoren.ad.strategy.api.BSplash

/**
 * 开屏
 */
object SplashHelper : BaseHelper<BSplash, SplashProvider>() {

    override fun initProvider() {
        provider = SplashProvider()
    }

    override fun getTag(): String {
        return "Splash_TAG"
    }

    override fun isCanLoad(isCloseLog: Boolean): Boolean {
        // 判断是否可以请求广告
        val canLoad = provider.isCanLoad(isCloseLog)
        if (!canLoad) {
            return false
        }
        return true
    }

    /**
     * 加载
     */
    fun load(pollingListener: IADPollingRequestListener?) {
        if (!isCanLoad()) {
            // The polling listener hears of the refusal right away, and the provider is never
            // asked to load.
            pollingListener?.onFail()
            return
        }
        provider.load(pollingListener)
    }

    /**
     * 展示
     *
     * @param rootView    BBSplashActivity 容器
     * @param splashADListener  开屏状态监听器
     */
    fun show(rootView: ViewGroup?, splashADListener: BBADSplashActionListener?) {
        if (!isCanLoad()) return
        provider.show(rootView, splashADListener)
    }

    /**
     * 生命周期切换，activity被销毁，直接移除监听器。
     */
    override fun onDestroy(activity: Activity?) {
        super.onDestroy(activity)
        provider.removeListener()
    }
}
