package com.jalnoren.utils;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Manifest meta-data values.
 */
public class ManifestUtil {

    /**
     * The meta-data value of the key as text; values stored with a one-letter type prefix
     * (e.g. "s2021-01-01", kept as text so numbers are not reinterpreted) lose the prefix.
     */
    public static String getValueWithSubString(String key) {
        String value = BBHelper.getMetaData(key, "");
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return Character.isLetter(value.charAt(0)) ? value.substring(1) : value;
    }
}
