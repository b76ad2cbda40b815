package com.jalnoren.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times of day.
 */
public class DateUtil {

    /** Today as "yyyy-MM-dd". */
    public static String getCurDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** The time of day as "HH:mm". */
    public static String getCurHHmmss() {
        return new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
    }

    public static int getCurHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The date of a timestamp as "yyyy-MM-dd"; values below 10^11 are taken as seconds.
     */
    public static String getDateByTimeStamp(long timestamp) {
        long millis = timestamp < 100_000_000_000L ? timestamp * 1000 : timestamp;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    /**
     * Parses the text with the pattern; null when it cannot be parsed.
     */
    public static Date getDateByFormat(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whole calendar days from start to end.
     */
    public static int getGapCount(Date start, Date end) {
        Calendar from = startOfDay(start);
        Calendar to = startOfDay(end);
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24.0 * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * True when the date falls on today.
     */
    public static boolean isSameDay(Date date) {
        return date != null && getGapCount(date, new Date()) == 0;
    }

    public static boolean todayIsWeekend() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }
}
