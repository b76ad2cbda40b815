/*
 * Contract for a shutdown ad. It declares a load, a loaded check, a read of its ADMediaBean data,
 * a view built from given close and click view lists, and a close with a manual-close flag.
 */
package com.jalnoren.plugins.interfaces

import android.content.Context
import android.view.View
import com.jalnoren.bean.ADMediaBean

interface IAdSDKShutdown {

    fun loadShutdown()

    fun isShutdownLoaded():Boolean

    fun getShutdownAdInfo(): ADMediaBean?

    fun getShutdownView(
        closeViewList: List<View>,
        clickViewList: List<View>,
    ): View?

    /**
     * 关闭关机广告
     */
    fun closeShutdown(context: Context?,isManualClose: Boolean)
}
