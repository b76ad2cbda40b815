/*
 * Contract for a key-value store with typed getters, each taking a fallback value, and matching
 * typed putters for boolean, float, int, long and String. remove and clearAll return a boolean
 * result. contains tests for a key without reading its value.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * A key-value store for the SDK preferences.
 */
public interface IAiolosLocalPersistent {
    boolean clearAll();

    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    boolean remove(String key);
}
