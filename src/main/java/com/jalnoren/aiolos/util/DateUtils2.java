/*
 * Day-boundary helpers that work in the device's default time zone. getEndTime builds on
 * getBaseTime, so together they give today's half-open range, from this midnight up to the next.
 */
package com.jalnoren.aiolos.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day helpers: the calendar day of a time, and the bounds of today.
 */
public class DateUtils2 {

    private static final DateUtils2 INSTANCE = new DateUtils2();

    private DateUtils2() {
    }

    public static DateUtils2 getInstance() {
        return INSTANCE;
    }

    /**
     * The day of a millisecond time as yyyy-MM-dd in the default time zone.
     */
    public static String formatDate(long timeMillis) {
        // A new formatter is made on each call, since SimpleDateFormat isn't thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Start of today, in milliseconds.
     */
    public long getBaseTime() {
        Calendar calendar = Calendar.getInstance();
        // For example, at 15:30 local time the fields zeroed here give 00:00:00.000 of the same
        // day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Start of tomorrow, in milliseconds.
     */
    public long getEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getBaseTime());
        // Adding to DAY_OF_MONTH rolls over month and year ends. On a daylight-saving change day
        // it keeps wall-clock midnight, so the range can be 23 or 25 hours.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
