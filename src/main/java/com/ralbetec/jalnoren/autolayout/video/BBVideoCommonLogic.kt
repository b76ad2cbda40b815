/*
 * Shared debug-only logging under one tag, and a range test on video states.
 */
package com.ralbetec.jalnoren.autolayout.video

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil

object BBVideoCommonLogic {
    const val TAG = "VideoAlbum_TAG"

    /**
     * The lambda form builds the message only when debug is on.
     */
    fun log(msgFunc: () -> String) {
        if (BBHelper.isDebug()) {
            LogUtil.d(TAG, msgFunc.invoke())
        }
    }

    fun log(msg: String) {
        if (BBHelper.isDebug()) {
            LogUtil.d(TAG, msg)
        }
    }

    /**
     * The range is 200 to 250 inclusive, so 250 passes and 251 fails.
     */
    fun isPlayVideoingState(state: Int) = state in 200 until 251
}
