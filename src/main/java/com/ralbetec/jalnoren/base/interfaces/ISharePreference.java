package com.ralbetec.jalnoren.base.interfaces;

import java.util.List;

/**
 * Key-value storage, with optional encryption of string values.
 */
public interface ISharePreference {

    List<String> allKeys();

    boolean clearAll();

    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultReturn);

    float getFloat(String key, float defaultReturn);

    int getInt(String key, int defaultReturn);

    long getLong(String key, long defaultReturn);

    String getString(String key, String defaultReturn);

    String getString(String key, String defaultReturn, boolean encrypt);

    void putBoolean(String key, boolean newValue);

    void putFloat(String key, float newValue);

    void putInt(String key, int newValue);

    void putLong(String key, long newValue);

    void putString(String key, String newValue);

    void putString(String key, String newValue, boolean encrypt);

    boolean remove(String key);

    /**
     * The same storage writing synchronously.
     */
    ISharePreference useCommit();
}
