/*
 * Singleton entry point for the VIP activity entry ad. initProvider creates the
 * VipActivityEntryProvider, and the helper forwards load state, show and close to it.
 */
package com.jalnoren.plugin.adbase.vipactivityentry

import android.app.Activity
import android.view.ViewGroup

import com.jalnoren.plugin.adbase.base.BaseHelper
import com.ralbetec.jalnoren.ad.strategy.api.BNative

/**
 * VIP 活动入口广告
 */
object VipActivityEntryHelper : BaseHelper<BNative, VipActivityEntryProvider>() {
    override fun getTag(): String {
        return "VipActivityEntry_tag"
    }

    override fun initProvider() {
        provider = VipActivityEntryProvider()
    }

    /**
     * The flag argument is ignored. The result is false whenever isCanLoad fails, and otherwise
     * comes from the provider.
     */
    override fun isLoaded(isOpenAdIgnoreRequestInterval: Boolean): Boolean {
        if (!isCanLoad()) {
            return false
        }
        return provider.isLoaded()
    }

    /**
     * Each call dereferences provider, so initProvider must have run first.
     */
    fun show(activity: Activity?, root: ViewGroup?) {
        provider.show(activity, root)
    }

    fun close() {
        provider.close()
    }

}
