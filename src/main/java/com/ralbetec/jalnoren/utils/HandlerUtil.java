/*
 * Runs Runnables on the main thread through one shared Handler that is bound to the main Looper
 * and created on first use. post, postTaskDelay and cancel all use that same Handler, so cancel
 * removes pending runs queued by either posting method. A null runnable is ignored everywhere.
 */
package com.ralbetec.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public class HandlerUtil {
    /**
     * volatile together with the double check in getHandler means every thread sees a fully built
     * Handler and at most one is created.
     */
    private static volatile Handler handler;

    private static Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerUtil.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getHandler().post(runnable);
    }

    public static void postTaskDelay(Runnable runnable, int delayMillis) {
        // The int delay is widened to long; Handler treats a negative delay as zero.
        postTaskDelay(runnable, (long) delayMillis);
    }

    public static void postTaskDelay(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when already on the main thread, otherwise posts.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the work has finished before this returns, and cancel cannot stop
        // such an inline run. From other threads the work is queued and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void cancel(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getHandler().removeCallbacks(runnable);
    }
}
