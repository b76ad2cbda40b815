/*
 * Contract for the VIP page banner: load, loaded check, show with an optional load listener, and
 * close.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity

interface IAdVipBanner {
    fun loadVipBanner()
    fun isVipBannerLoad(): Boolean
    fun showVipBanner(activity: Activity?, iAdVipBannerLoadListener: IAdVipBannerLoadListener?)
    fun closeVipBanner()
}
