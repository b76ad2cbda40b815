/*
 * Writes network-module messages to logcat under one tag, only while BBHelper.isDebug() is true.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import android.util.Log;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 描述:日志输出
 */
public class BBNetworkLog {
    private static final String TAG = "[bb-network]";

    public static void logInfo(String msg) {
        if (BBHelper.isDebug()) {
            Log.i(TAG, msg);
        }
    }

    public static void logError(Throwable throwable) {
        if (BBHelper.isDebug()) {
            // Errors are logged at info level, with the stack trace attached.
            Log.i(TAG, throwable.getMessage(), throwable);
        }
    }
}
