/*
 * Keeps per-store bookkeeping in one private SharedPreferences file, keyed by prefix plus store
 * name, e.g. store "user" uses "level.user" and "cipher.user".
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Per-store bookkeeping: how far a store has been migrated into MMKV (0 = new, 1 = migrating,
 * 2 = migrated) and the cipher key it was last opened with.
 */
public class SharePreferenceMeta {
    private static final String META_NAME = "persist_share_preference_meta";
    private static final String LEVEL = "level.";
    private static final String CIPHER = "cipher.";
    private static final int LEVEL_MIGRATED = 2;
    private static final SharePreferenceMeta INSTANCE = new SharePreferenceMeta();

    public static SharePreferenceMeta getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched from the application context on every call.
     */
    private SharedPreferences sp() {
        return BBHelper.getAppContext().getSharedPreferences(META_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A store with no record reads as 0; markMigrated is the only writer here and always stores 2,
     * asynchronously via apply.
     */
    public int getLevel(String cacheName) {
        return sp().getInt(LEVEL + cacheName, 0);
    }

    public void markMigrated(String cacheName) {
        sp().edit().putInt(LEVEL + cacheName, LEVEL_MIGRATED).apply();
    }

    public String getCipherKey(String cacheName) {
        return sp().getString(CIPHER + cacheName, null);
    }

    /**
     * Passing null removes the entry, so getCipherKey then returns its null default.
     */
    public void setCipherKey(String cacheName, String key) {
        if (key == null) {
            sp().edit().remove(CIPHER + cacheName).apply();
        } else {
            sp().edit().putString(CIPHER + cacheName, key).apply();
        }
    }
}
