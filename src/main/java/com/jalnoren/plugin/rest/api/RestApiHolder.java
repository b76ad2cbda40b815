/*
 * Creates one RestApi through NetworkManager.create on first use, with a null check repeated
 * inside a class lock, and hands that instance to later callers.
 */
package com.jalnoren.plugin.rest.api;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

public class RestApiHolder {

    private static RestApi restApi;

    public static RestApi getRestApi() {
        if (restApi == null) {
            synchronized (RestApiHolder.class) {
                if (restApi == null) {
                    restApi = NetworkManager.create(RestApi.class);
                }
            }
        }
        return restApi;
    }

}
