/*
 * Base for splash ad render views: it records whether a root view was supplied, so that
 * disableClickView turns off the click views and the video layout only after a root exists.
 */
package com.jalnoren.plugin.adbase.splash.render

import android.view.ViewGroup

import com.jalnoren.plugin.adbase.splash.SplashHelper
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.ad.core.BaseNativeView

open class BaseSplashRenderView : BaseNativeView() {

    private var isInit: Boolean = false

    fun disableClickView() {
        if (!isInit) {
            return
        }
        showLog("倒计时结束，禁用点击事件")
        getClickViewList()?.forEach {
            it.isEnabled = false
        }
        getVideoLayout()?.isEnabled = false
    }

    override fun onRootViewCreate(mRootView: ViewGroup?) {
        super.onRootViewCreate(mRootView)
        // A null root leaves isInit false, which makes disableClickView return without doing
        // anything.
        isInit = mRootView != null
    }

    protected fun showLog(msg: String) {
        BBLogUtil.ad("${SplashHelper.getTag()}, $msg")
    }

}
