/*
 * Thin wrapper over one named SharedPreferences file of the application context, opened lazily on
 * first access. Every write builds its own editor and ends in finish, so each call is a separate
 * write, and the commit flag picks synchronous commit or asynchronous apply.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes one SharedPreferences file; each write either commits or applies.
 */
public class SharePreferenceEngine {
    private final String name;
    private volatile SharedPreferences preferences;

    public SharePreferenceEngine(String name) {
        this.name = name;
    }

    /**
     * Double-checked lazy open: the volatile field is read once into p, and the context is taken
     * only on first access, so the application context must exist by then.
     */
    private SharedPreferences sp() {
        SharedPreferences p = preferences;
        if (p == null) {
            synchronized (this) {
                if ((p = preferences) == null) {
                    p = preferences = BBHelper.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
                }
            }
        }
        return p;
    }

    /**
     * commit returns whether the write reached disk; apply only queues it, and this returns true
     * regardless.
     */
    private static boolean finish(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            return editor.commit();
        }
        editor.apply();
        return true;
    }

    /**
     * Copies the keys, so callers get a snapshot they can change.
     */
    public List<String> allKeys() {
        return new ArrayList<>(sp().getAll().keySet());
    }

    public boolean clearAll(boolean commit) {
        return finish(sp().edit().clear(), commit);
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public float getFloat(String key, float def) {
        return sp().getFloat(key, def);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public boolean put(String key, String value, boolean commit) {
        return finish(sp().edit().putString(key, value), commit);
    }

    /**
     * The boxed value is unboxed for the editor, so a null Boolean, Integer, Float or Long throws
     * NullPointerException.
     */
    public boolean put(String key, Boolean value, boolean commit) {
        return finish(sp().edit().putBoolean(key, value), commit);
    }

    public boolean put(String key, Integer value, boolean commit) {
        return finish(sp().edit().putInt(key, value), commit);
    }

    public boolean put(String key, Float value, boolean commit) {
        return finish(sp().edit().putFloat(key, value), commit);
    }

    public boolean put(String key, Long value, boolean commit) {
        return finish(sp().edit().putLong(key, value), commit);
    }

    public boolean remove(String key, boolean commit) {
        return finish(sp().edit().remove(key), commit);
    }
}
