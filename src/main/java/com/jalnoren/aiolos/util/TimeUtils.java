/*
 * Gives the current Unix time in whole seconds and the default time zone's standard offset from
 * UTC in seconds.
 */
package com.jalnoren.aiolos.util;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static long getCurrentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }


    /*
     * 获取默认时区相对UTC的秒数偏移量字符串形式
     */
    public static String getTimeZoneOffsetString() {
        return String.valueOf(getTimeZoneOffsetSeconds());
    }

    /*
     * 获取默认时区相对UTC的秒数偏移量值
     */
    public static long getTimeZoneOffsetSeconds() {
        // getRawOffset ignores daylight saving, so a zone at UTC+8 yields 28800 all year.
        int rawOffset = TimeZone.getDefault().getRawOffset();
        return rawOffset / 1000;
    }
}
