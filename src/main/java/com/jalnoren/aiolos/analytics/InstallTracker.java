/*
 * Logs install-related lifecycle transitions; its only state, started, is only ever cleared, on
 * return to foreground.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;

import com.jalnoren.aiolos.util.LogUtils;

public class InstallTracker {
    private static final InstallTracker INSTANCE = new InstallTracker();

    private InstallTracker() {
    }

    public static synchronized InstallTracker getInstance() {
        return INSTANCE;
    }

    private boolean started;

    /**
     * Only logs that the feature is off; the context is not read.
     */
    public void notifyDisabled(Context context) {
        LogUtils.logInfo("【INSTALL】:该功能已经关闭");
    }

    public void onEnterBackground() {
        LogUtils.logInfo("【INSTALL】:进入后台");
    }
    public void onReturnForeground() {
        LogUtils.logInfo("【INSTALL】:后台返回前台");
        if (started) {
            started = false;
        }
    }


}
