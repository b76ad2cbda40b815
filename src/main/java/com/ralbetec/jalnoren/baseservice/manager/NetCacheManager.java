/*
 * Keeps strings in one SharedPreferences file per tag, named net_cache_ plus the tag, so different
 * tags never share keys. getData returns defaultValue for a key that was never saved.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Last good server answers kept on the device, grouped by tag, for use when the network fails.
 */
public class NetCacheManager {

    private static final String SP_PREFIX = "net_cache_";

    private static final NetCacheManager INSTANCE = new NetCacheManager();

    public static NetCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(String tag) {
        return BBHelper.getAppContext().getSharedPreferences(SP_PREFIX + tag, Context.MODE_PRIVATE);
    }

    public void saveData(String tag, String key, String data) {
        // apply returns before the disk write ends, yet a getData right after already sees the new
        // value.
        sp(tag).edit().putString(key, data).apply();
    }

    public String getData(String tag, String key, String defaultValue) {
        return sp(tag).getString(key, defaultValue);
    }
}
