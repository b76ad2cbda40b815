package com.jalnoren.plugin.remoteconfig;

/**
 * Told when a remote config fetch has ended, registered by key through IFireBaseRemoteConfig.
 */
public interface FirebaseRemoteConfigCallback {

    /**
     * @param success whether the fetch succeeded
     */
    void onCallback(boolean success);
}
