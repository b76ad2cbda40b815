/*
 * Holds a single WelcomeActivityProvider and forwards show and close to it. isLoaded adds the base
 * isCanLoad gate in front of the provider's own loaded state.
 */
package com.jalnoren.plugin.adbase.welcomeactivity

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.ralbetec.jalnoren.ad.strategy.api.BNative

object WelcomeActivityHelper : BaseHelper<BNative, WelcomeActivityProvider>() {
    override fun initProvider() {
        provider = WelcomeActivityProvider()
    }

    override fun getTag(): String {
        return "Welcome_Activity_TAG"
    }

    /**
     * When isCanLoad fails, false is returned without asking the provider.
     */
    override fun isLoaded(checkCanLoad: Boolean): Boolean {
        if (isCanLoad(checkCanLoad).not()) {
            return false
        }
        return provider.isLoaded()
    }

    fun show(activity: Activity?, renderView: ViewGroup?) {
        provider.show(activity, renderView)
    }

    fun close(activity: Activity) {
        provider.close(activity)
    }
}
