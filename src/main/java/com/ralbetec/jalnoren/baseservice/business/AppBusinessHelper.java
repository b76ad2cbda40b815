/*
 * A static entry point for start-up work; its one method fills the ConfigManager singleton from
 * the values stored on the device.
 */
package com.ralbetec.jalnoren.baseservice.business;

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * Business services of the app that are set up when the modules start.
 */
public class AppBusinessHelper {

    /**
     * Sets up the remote configuration with the values kept from earlier starts.
     */
    public static void registerConfig() {
        ConfigManager.getInstance().init();
    }
}
