/*
 * Identifies the device maker from Build.MANUFACTURER, or for EMUI from a system property read by
 * reflection. It derives a device id by hashing the Android id or, when there is none, the brand,
 * model and device names.
 */
package com.jalnoren.utils.deviceutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

/**
 * Device maker checks and a stable device id.
 */
public class DeviceUtil {

    private static String manufacturer() {
        // Lowercased with Locale.ROOT so the match does not depend on the user's language; a null
        // maker becomes an empty string, which matches nothing.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    /**
     * Huawei's EMUI, told by its system property.
     */
    public static boolean isEmui() {
        // A null from a failed reflective read and an empty property both count as not EMUI.
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isOppo() {
        String m = manufacturer();
        return m.contains("oppo") || m.contains("realme") || m.contains("oneplus");
    }

    public static boolean isVivo() {
        return manufacturer().contains("vivo");
    }

    /**
     * The Android id, or a UUID made from it when it is missing.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = Build.BRAND + Build.MODEL + Build.DEVICE;
        }
        // The id is always hashed into a name-based UUID, so the same input gives the same id on
        // every call, and the raw Android id is never returned.
        return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    private static String getSystemProperty(String key) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }
}
