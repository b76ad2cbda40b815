/*
 * Reads and writes single typed values in a named private SharedPreferences file, with one cached
 * wrapper per file name. getInstance creates the wrapper under a lock the first time a name is
 * asked for and returns the same object after that. Every get or set looks the file up again
 * through BBHelper.getAppContext(). Writes use apply, so they return before the value reaches
 * disk.
 */
package com.ralbetec.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK-side preferences: one named file per instance ("bb_sdk_sp" unless a name is given).
 */
public class SpUtil {

    private static final String DEFAULT_NAME = "bb_sdk_sp";
    /**
     * Keyed by file name. Entries are never removed, so each name keeps its one wrapper for the
     * life of the process.
     */
    private static final Map<String, SpUtil> INSTANCES = new HashMap<>();

    public static SpUtil getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * The lock stops two threads that ask for a new name at once from creating two wrappers. The
     * no-argument overload also passes through here.
     */
    public static synchronized SpUtil getInstance(String name) {
        SpUtil instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new SpUtil(name);
            INSTANCES.put(name, instance);
        }
        return instance;
    }

    private final String name;

    private SpUtil(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        return BBHelper.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String def) {
        return sp().getString(key, def);
    }

    public int get(String key, int def) {
        return sp().getInt(key, def);
    }

    public long get(String key, long def) {
        return sp().getLong(key, def);
    }

    public boolean get(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void set(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void set(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
