/*
 * Contract for the VIP page activity entry: load, loaded check, show into a root view and close.
 * Both show arguments may be null.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity
import android.view.ViewGroup

/**
 * Desc: 开通会员页活动入口
 */
interface IAdVipActivityEntry {
    fun loadVipActivityEntry()
    fun isVipActivityEntryLoaded(): Boolean
    fun showVipActivityEntry(activity: Activity?, rootView: ViewGroup?)
    fun closeVipActivityEntry()
}
