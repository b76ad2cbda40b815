/*
 * Contract with a check, a load and a show into an activity's parent view. Both show arguments may
 * be null.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity
import android.view.ViewGroup

/**
 * Desc: 本页无广告  仅需要独立显示一个加载框
 */
interface IAdWelcomeActivity {
    fun isLoadAdWelcomeActivity(): Boolean
    fun loadAdWelcomeActivity()
    fun showAdWelcomeActivity(activity : Activity?, parenView : ViewGroup?)
}
