/*
 * Writes video-module messages at error level under one tag, only while BBLogUtil reports that
 * logging is on.
 */
package com.jalnoren.plugin.videool.manager

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 视频日志工具，统一管理视频模块中的日志输出。
 */
object VideoLogger {

    const val TAG = "VideoOl_Tag"

    /**
     * 输出视频模块日志
     *
     */
    fun log(log: String) {
        if (BBLogUtil.isShowLog()) {
            LogUtil.e(TAG, log)
        }
    }
}
