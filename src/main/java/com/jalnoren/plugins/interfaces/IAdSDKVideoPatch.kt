/*
 * Contract for a video patch ad. It declares a load, a loaded check and a view getter whose
 * listener defaults to null. It also takes the activity's resume and pause, and records the first
 * play time.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity
import android.view.View

interface IAdSDKVideoPatch {
    fun loadVideoPatch()
    fun isVideoPatchLoaded(): Boolean
    fun getVideoPatchView(listener: IAdVideoPatchListener? = null): View?
    fun videoPatchOnResume(activity : Activity)
    fun videoPatchOnPause(activity: Activity)
    fun recordFirstPlayMvTime()
}
