/*
 * Reads a meta-data string through BBHelper and strips its leading non-numeric part.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Manifest meta-data values.
 */
public class ManifestUtil {

    /**
     * The meta-data value of the key as text. Long numbers are written in the manifest behind a
     * non-digit prefix so they stay text; the prefix is cut off here.
     */
    public static String getValueWithSubString(String key) {
        String value = BBHelper.getMetaData(key, "");
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int start = 0;
        // Stops at the first digit or minus sign: "id12345" gives "12345", "-7" stays "-7", and
        // text with neither gives "".
        while (start < value.length() && !Character.isDigit(value.charAt(start)) && value.charAt(start) != '-') {
            start++;
        }
        return value.substring(start).trim();
    }
}
