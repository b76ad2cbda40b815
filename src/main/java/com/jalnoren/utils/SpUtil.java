/*
 * Names the shared preference file and turns on multi-process support through the two hooks
 * BaseSpUtil declares. It also adds a bulk string write over the single instance.
 */
package com.jalnoren.utils;

import java.util.Map;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * The app's general preference file, shared with its other processes.
 */
public class SpUtil extends BaseSpUtil {
    private static final String CONFIG = "BBPrefsFile";
    private static final SpUtil instance = new SpUtil();

    public static SpUtil getInstance() {
        return instance;
    }

    @Override
    protected String getSpName() {
        return CONFIG;
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }

    /**
     * Stores every entry of the map as a string.
     */
    public static void putStringMap(Map<String, String> map) {
        // A null map writes nothing. Entries with a null key are skipped, while null values are
        // passed to putString unchanged, one call per entry.
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null) {
                getInstance().putString(entry.getKey(), entry.getValue());
            }
        }
    }
}
