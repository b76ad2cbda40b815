/*
 * Remote configuration contract: requestData starts a request, and each RequestCallback added
 * through addRequestCallback is told how that request ended.
 */
package com.ralbetec.jalnoren.baseservice.module;

/**
 * The app's remote configuration.
 */
public interface IConfigManager {

    /**
     * Told when a configuration request has ended.
     */
    interface RequestCallback {
        /**
         * @param success whether fresh values came from the server (false: the stored ones stand)
         */
        void onResult(boolean success);
    }

    void requestData();

    void addRequestCallback(RequestCallback callback);
}
