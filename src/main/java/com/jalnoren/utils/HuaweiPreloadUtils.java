/*
 * Reads one system property by calling the hidden SystemProperties.get(key, default) through
 * reflection, with "" as the default. An unset property and any reflection failure therefore both
 * give "".
 */
package com.jalnoren.utils;

import java.lang.reflect.Method;

/**
 * The channel a Huawei factory preload was made for, from the system property the preload sets.
 */
public class HuaweiPreloadUtils {
    private static final String PROPERTY = "ro.channel.com.ralbetec.jalnoren";

    /**
     * The preload channel, or "" when the app was not preloaded.
     */
    public static String getHuaweiChannel() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, PROPERTY, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
