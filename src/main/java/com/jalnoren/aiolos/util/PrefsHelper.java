package com.jalnoren.aiolos.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.data.persistent.LocalPersistentFactory;
import com.jalnoren.aiolos.interfaces.IAiolosLocalPersistent;

public class PrefsHelper {

    /**
     * Single shared store opened when the class loads; every method below reads and writes this
     * one store.
     */
    private static IAiolosLocalPersistent store = new LocalPersistentFactory().create("jalnoren_aiolos");

    private static IAiolosLocalPersistent getStore() {
        return store;
    }


    /*
     * 设置String类型的数据（编码后存储）
     */
    public static void putStringPref(String key, String value) {


        // Empty values are ignored, not stored, so an empty string cannot overwrite or clear a
        // key; use removePref for that.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            putStringWithContext(AiolosSdk.getInstance().getContext(), key, value);
        }
    }

    /*
     * 删除 key 的数据
     */
    public static void removePref(String key) {
        getStore().remove(key);
    }

    /*
     * 获取 key 对应 String 数据（解码后返回）
     */
    public static String getStringPref(String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        return getStringWithContext(AiolosSdk.getInstance().getContext(), key, defValue);

    }

    /*
     * 设置String类型的数据（编码后存储）
     */
    public static void putStringWithContext(Context context, String key, String value) {
        // The context is only checked for null, not otherwise used; a null context makes writes
        // no-ops and reads return the default.
        if (null == context) {
            return;
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // Strings are stored XOR-encoded and must be read back through getStringWithContext or
            // getStringPref to be decoded.
            String encode = XorCodec.encode(value);
            getStore().putString(key, encode);
        }
    }

    /*
     * 获取 key 对应 String 数据（解码后返回）
     */
    public static String getStringWithContext(Context context, String key, String defValue) {
        if (null == context) {
            return defValue;
        }
        if (!TextUtils.isEmpty(key)) {
            // The default is decoded along with stored values when the key is absent, so it should
            // be given in encoded form.
            String string = getStore().getString(key, defValue);
            return XorCodec.decode(string);
        }
        return defValue;
    }

    /**
     * Get the int value of the specified key from local storage
     *
     * @param context  context
     * @param key      The key of the cached data
     * @param defValue When the context or key is empty, return the default value
     * @return int value
     */
    public static int getIntWithContext(Context context, String key, int defValue) {
        if (null == context) {
            return defValue;
        }
        // Numeric and boolean values are stored plain, without the XOR encoding used for strings.
        if (!TextUtils.isEmpty(key)) {
            return getStore().getInt(key, defValue);
        }
        return defValue;
    }


    /**
     * Save the int value of the specified key to local storage
     *
     * @param context context
     * @param key     The key of the cached data
     */
    public static void putIntWithContext(Context context, String key, int value) {
        if (null == context) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            getStore().putInt(key, value);
        }

    }

    /**
     * Get the long value of the specified key from local storage
     *
     * @param key The key of the cached data
     * @return long value
     */
    public static long getLongPref(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getLongWithContext(AiolosSdk.getInstance().getContext(), key, defaultValue);

    }


    /**
     * Save the long value of the specified key to local storage
     *
     * @param key The key of the cached data
     */
    public static void putLongPref(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        putLongWithContext(AiolosSdk.getInstance().getContext(), key, value);
    }

    /**
     * Get the long type value of the specified key from local storage
     *
     * @param context  context
     * @param key      The key of the cached data
     * @param defValue When the context or key is empty, return the default value
     * @return long value
     */
    public static long getLongWithContext(Context context, String key, long defValue) {
        if (null == context) {
            return defValue;
        }
        if (!TextUtils.isEmpty(key)) {
            return getStore().getLong(key, defValue);
        }
        return defValue;
    }

    /**
     * Store long type values in local storage
     *
     * @param context context
     * @param key     The key of the cached data
     * @param value   long value
     */
    public static void putLongWithContext(Context context, String key, long value) {
        if (null == context) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            getStore().putLong(key, value);
        }
    }

    /**
     * Save the boolean value of the specified key to local storage
     */
    public static void putBooleanWithContext(Context context, String key, Boolean value) {
        if (null == context) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            // A null Boolean is passed straight to the store; auto-unboxing may throw there.
            getStore().putBoolean(key, value);
        }
    }

    /**
     * Get the boolean value of the specified key from local storage
     */
    public static boolean getBooleanWithContext(Context context, String key, boolean value) {
        if (null == context) {
            return value;
        }
        if (!TextUtils.isEmpty(key)) {
            return getStore().getBoolean(key, value);
        }
        return value;
    }
}
