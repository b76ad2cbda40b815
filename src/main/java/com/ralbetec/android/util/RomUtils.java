/*
 * Reports whether Build.BRAND or Build.MANUFACTURER contains the marker that isLenovo looks for.
 */
package com.ralbetec.android.util;

import android.os.Build;

import java.util.Locale;

/**
 * The device maker's system.
 */
public class RomUtils {

    public static boolean isLenovo() {
        // Locale.ROOT keeps the lowercasing independent of the device language. A null field
        // counts as empty, so it never matches.
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return brand.contains("lenovo") || manufacturer.contains("lenovo");
    }
}
