package com.jalnoren.plugin.remoteconfig;

/**
 * Called once a fetch finishes; the argument tells whether it succeeded.
 */
public interface RemoteConfigListener {
    void onFetched(boolean isFetched);
}
