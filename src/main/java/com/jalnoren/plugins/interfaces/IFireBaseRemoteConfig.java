/*
 * Reads Firebase Remote Config values by key as a boolean, double, long or string, with change
 * callbacks registered and removed by key.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.plugin.remoteconfig.FirebaseRemoteConfigCallback;

/**
 * Firebase RemoteConfig
 */
public interface IFireBaseRemoteConfig {

    void addRemoteConfigCallback(String key, FirebaseRemoteConfigCallback callback);

    void removeRemoteConfigCallback(String key);

    Boolean getBooleanConfig(String key);

    Double getDoubleConfig(String key);

    Long getLongConfig(String key);

    String getStringConfig(String key);
}
