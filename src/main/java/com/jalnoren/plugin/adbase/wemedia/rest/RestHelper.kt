/*
 * Routes loading, status, lifecycle and show calls to the WeMediaHelper singleton, passing 10 as
 * the first argument every time. Only load and isLoaded consult AdBaseManager.isAdCanLoad(10)
 * first; when it refuses, load does nothing and isLoaded reports false.
 */
package com.jalnoren.plugin.adbase.wemedia.rest

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugins.interfaces.IWeMediaCallback
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil

object RestHelper {
    const val TAG = "WeMedia_Rest_TAG"
    /**
     * Messages are logged as "WeMedia_Rest_TAG, msg" through BBLogUtil.ad.
     */
    fun showLog(msg: String) {
        BBLogUtil.ad("${TAG}, $msg")
    }

    fun load() {
        if (!isCanLoad()) {
            return
        }
        LogUtil.e(TAG, "load")
        WeMediaHelper.getInstance().load(10, null)
    }

    fun isLoaded(): Boolean {
        if (!isCanLoad()) {
            return false
        }
        return WeMediaHelper.getInstance().isLoaded(10)
    }

    /**
     * Unlike load and isLoaded, onPause, onResume and show skip the isCanLoad check.
     */
    fun onPause(activity: Activity) {
        WeMediaHelper.getInstance().onPause(10, activity)
    }

    fun onResume(activity: Activity) {
        WeMediaHelper.getInstance().onResume(10, activity)
    }

    fun show(rootView: ViewGroup, callback: IWeMediaCallback) {
        WeMediaHelper.getInstance()
            .showWithAddCallback(10, rootView, callback)
    }

    private fun isCanLoad(): Boolean {
        return AdBaseManager.isAdCanLoad(10)
    }
}
