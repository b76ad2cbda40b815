/*
 * Formats durations and the current time, and hands day gaps and per-tag done marks to DateUtil
 * and the Once library.
 */
package com.jalnoren.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jonathanfinerty.once.Once;

/**
 * Time formatting and day arithmetic.
 */
public class TimeUtil {

    /**
     * A duration in seconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String getMinutes(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        // Minutes are taken mod 60 because whole hours go to h: 3725 gives 1:02:05, 125 gives
        // 02:05, and a negative input gives 00:00.
        long m = (seconds / 60) % 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.ROOT, "%02d:%02d", m, s);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; it uses the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /**
     * Calendar days from the earlier time to the later (negative when the order is reversed).
     */
    public static long daySub(long laterMillis, long earlierMillis) {
        // The arguments reach DateUtil with the earlier time first.
        return DateUtil.getGapCount(new Date(earlierMillis), new Date(laterMillis));
    }

    /**
     * Records that the tagged action was done (now), so today's check finds it.
     */
    public static void markDoneToday(String tag) {
        Once.markDone(tag);
    }
}
