// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.util.Log;

/** The SDK's log; messages are built only when written. */
public final class LogUtil {
    private static final String TAG = "JalnoRenAdSDK";

    private LogUtil() {
    }

    public interface LogRunnable {
        String getMessage();
    }

    public static void iP(String tag, String title, LogRunnable runnable) {
        Log.i(TAG, tag + " " + title + ": " + runnable.getMessage());
    }

    public static void e(LogRunnable runnable, Exception e) {
        Log.e(TAG, runnable.getMessage(), e);
    }
}
