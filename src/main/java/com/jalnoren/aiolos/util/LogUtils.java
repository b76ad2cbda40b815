/*
 * Wraps android.util.Log. The level methods pass a one-letter level code and a tag to
 * logIfEnabled, which drops the message unless AppConfig2.logEnabled is set and the message is
 * non-empty; logErrorForced and showToast skip that check. writeChunked splits long messages so
 * each Log call gets at most 3500 characters.
 */
package com.jalnoren.aiolos.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalnoren.aiolos.AppConfig2;

/**
 * 日志打印
 */

public class LogUtils {
    private static final String FALLBACK_TAG = "【jalnoren-aiolos】";

    public static void logDebug(String message) {
        logIfEnabled("d", FALLBACK_TAG, message);
    }

    public static void logInfo(String message) {
        logIfEnabled("i", FALLBACK_TAG, message);
    }

    /**
     * A null or empty tag falls back to the fixed tag.
     */
    public static void logInfoTagged(String tag, String message) {
        if (TextUtils.isEmpty(tag)) {
            logInfo(message);
        } else {
            logIfEnabled("i", tag, message);
        }
    }

    /**
     * Bypasses both the logEnabled switch and the empty-message check.
     */
    public static void logErrorForced(String message) {
        writeChunked("e", FALLBACK_TAG, message);
    }

    public static void logDebugTagged(String tag, String message) {
        if (TextUtils.isEmpty(tag)) {
            logDebug(message);
        } else {
            logIfEnabled("d", tag, message);
        }
    }

    public static void logError(String message) {
        logIfEnabled("e", FALLBACK_TAG, message);
    }

    public static void showToast(Context context, String message) {
        logErrorForced(message);
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // 按 3500 字符分段输出日志
    private static void writeChunked(String level, String tag, String message) {
        // Trimmed once here and each slice again, so whitespace at slice edges is dropped.
        // Example: 8000 characters give slices 0–3500, 3500–7000 and 7000–8000. Any unknown level
        // logs as an error.
        String remaining = message.trim();
        int offset = 0;
        while (offset < remaining.length()) {
            int end = remaining.length() <= offset + 3500 ? remaining.length() : offset + 3500;
            String slice = remaining.substring(offset, end);
            switch (level) {
                case "d":
                    Log.d(tag, slice.trim());
                    break;
                case "i":
                    Log.i(tag, slice.trim());
                    break;
                case "w":
                    Log.w(tag, slice.trim());
                    break;
                case "e":
                default:
                    Log.e(tag, slice.trim());
                    break;
            }
            offset += 3500;
        }
    }

    private static void logIfEnabled(String level, String tag, String message) {
        if (AppConfig2.logEnabled && !TextUtils.isEmpty(message)) {
            writeChunked(level, tag, message);
        }
    }
}
