/*
 * Builds the AdApi proxy through NetworkManager the first time getService runs and returns that
 * same instance on every later call.
 */
package com.jalnoren.plugin.admanager.dl;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

public class AdApiProvider {
    private static AdApi service;

    public static AdApi getService() {
        if (service == null) {
            synchronized (AdApiProvider.class) {
                if (service == null) {
                    service = NetworkManager.create(AdApi.class);
                }
            }
        }
        return service;
    }
}
