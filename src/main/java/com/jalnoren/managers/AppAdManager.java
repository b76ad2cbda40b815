/*
 * A singleton holds one started flag; startUp checks and sets it under the instance lock before it
 * calls the ad SDK's init.
 */
package com.jalnoren.managers;

import com.jalnoren.plugins.ad.AdManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Start of the app's own ad handling; the home page and the ad manager both ask for it, and it
 * runs once per process.
 */
public class AppAdManager {

    private static final AppAdManager INSTANCE = new AppAdManager();

    public static AppAdManager get() {
        return INSTANCE;
    }

    private boolean started = false;

    public synchronized void startUp() {
        if (started) {
            return;
        }
        // The flag is set before initAdSDK runs, so a later call never retries, even if that first
        // initialisation throws.
        started = true;
        LogUtil.ad().log("app ad start up");
        // The main process starts the ad SDK here; it checks consent itself.
        AdManager.base.initAdSDK();
    }
}
