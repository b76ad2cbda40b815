/*
 * Lazily fetches two key strings from CodeKey and keeps them in static fields, so later calls
 * return the stored value; an empty field means "not loaded yet".
 */
package com.jalnoren.aiolos.util;

import android.text.TextUtils;

import com.jalnoren.aiolos.CodeKey;

/**
 * Description: key缓存
 */
public class KeyCache {
    public static String firstKey = "";
    public static String secondKey = "";

    public static String getFirstKey() {
        if (TextUtils.isEmpty(firstKey)) {
            firstKey = CodeKey.firstKey();
        }
        return firstKey;
    }

    public static String getSecondKey() {
        try {
            if (TextUtils.isEmpty(secondKey)) {
                secondKey = CodeKey.secondKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secondKey;
    }
}
