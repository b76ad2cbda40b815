/*
 * Delegates to com.jalnoren.utils.TimeUtil, so callers in this package get the same formatting.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils;

/**
 * Time formatting for the widget library.
 */
public class TimeUtil {

    /**
     * A duration in seconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String getMinutes(long seconds) {
        return com.jalnoren.utils.TimeUtil.getMinutes(seconds);
    }
}
