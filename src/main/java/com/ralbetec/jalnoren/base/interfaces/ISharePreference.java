/*
 * Typed key-value store contract handed out by IPersistManager: each getter takes a fallback
 * value, and putString and getString also come in variants with an encrypt flag. useCommit returns
 * an ISharePreference, which lets calls be chained.
 */
package com.ralbetec.jalnoren.base.interfaces;

import java.util.List;

/**
 * Key-value preference store of the persist module.
 */
public interface ISharePreference {

    List<String> allKeys();

    boolean clearAll();

    boolean contains(String key);

    boolean getBoolean(String key, boolean def);

    float getFloat(String key, float def);

    int getInt(String key, int def);

    long getLong(String key, long def);

    String getString(String key, String def);

    String getString(String key, String def, boolean encrypt);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void putString(String key, String value, boolean encrypt);

    boolean remove(String key);

    ISharePreference useCommit();
}
