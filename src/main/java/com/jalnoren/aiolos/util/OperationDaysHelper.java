/*
 * Static helpers for usage counters and thresholds. Operation days count calendar days since
 * calcOperationDays first ran, with that moment stored in prefs under "operation_days_time" and
 * the result memoized in cachedOperationDays for the process. markStartTime and getElapsedTime
 * measure time since the first mark. The other methods read channel codes, locale, manifest
 * metadata and AppConfig2 values, with debug builds getting small fixed values.
 */
package com.jalnoren.aiolos.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jalnoren.aiolos.AppConfig2;

import java.util.Calendar;
import java.util.Locale;

/**
 * 运营天数、留存等辅助类
 */
public class OperationDaysHelper {

    /**
     * -1 means not computed; calcOperationDays can also return -1, and that result is recomputed
     * on the next call.
     */
    public static int cachedOperationDays = -1;
    private static long startTimeMillis = 0;

    private static int calcOperationDays(Context context) {
        if (context == null) {
            return -1;
        }
        long lastTime = PrefsHelper.getLongWithContext(context, "operation_days_time", -1);
        long now = System.currentTimeMillis();
        // The time is stored only when none exists yet, so the result measures from the first
        // calculation.
        if (lastTime == -1) {
            lastTime = now;
            PrefsHelper.putLongWithContext(context, "operation_days_time", now);
        }
        // A stored 0 yields 0, and a current time earlier than the stored one yields -1.
        if (lastTime == 0) {
            return 0;
        } else if (now < lastTime) {
            return -1;
        } else {
            // The first day counts as day 1: a start earlier the same day gives daysBetween 0, so
            // 1.
            return daysBetween(lastTime, now) + 1;
        }
    }

    public static String getOperationDays(Context context) {
        if (cachedOperationDays != -1) {
            return "" + cachedOperationDays;
        }
        cachedOperationDays = calcOperationDays(context);
        return "" + cachedOperationDays;
    }

    public static long getElapsedTime() {
        // Before markStartTime runs, startTimeMillis is 0, so this returns the raw current epoch
        // time.
        return System.currentTimeMillis() - startTimeMillis;
    }

    public static boolean isSpecialChannel() {
        if (!TextUtils.equals("60", AppConfig2.channelCode)) {
            return false;
        }
        return TextUtils.equals("3", AppConfig2.subChannelCode);
    }

    public static boolean isNonChineseLocale() {
        String lang = Locale.getDefault().getLanguage();
        LogUtils.logInfo("lang = = " + lang);
        return !TextUtils.equals(lang, "zh");
    }

    public static void markStartTime() {
        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis();
        }
    }

    public static boolean hasAdSdkFlag(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, metaData is null and the resulting exception is
            // caught, giving false.
            if (1 == appInfo.metaData.getInt("BABYBUSADSDK")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getSessionLimit() {
        if (AppConfig2.getConfig().isDebug()) {
            // Debug builds use a fixed 180 instead of the configured limit.
            return 3 * 60;
        } else {
            return AppConfig2.sessionLimit;
        }
    }

    /**
     * Counts whole 24-hour spans, then adds one if the remainder crosses midnight: endCal is moved
     * back by those days plus one, and landing on the start's day of month means the end fell on
     * the next calendar day. Example: 23:00 on day 5 to 01:00 on day 6 gives 0 spans, endCal back
     * to day 5, match, so 1; 01:00 to 23:00 on day 5 gives 0. Uses the default time zone.
     */
    public static int daysBetween(long start, long end) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(end);
        int diffDays = (int) ((end - start) / (1000 * 60 * 60 * 24));
        endCal.add(Calendar.DAY_OF_MONTH, -1 * diffDays);
        endCal.add(Calendar.DAY_OF_MONTH, -1);
        if (startCal.get(Calendar.DAY_OF_MONTH) == endCal.get(Calendar.DAY_OF_MONTH)) {
            diffDays++;
        }
        return diffDays;
    }

    public static long getRetentionThreshold() {
        if (AppConfig2.getConfig().isDebug()) {
            return 10;
        } else if (isSpecialChannel()) {
            return AppConfig2.specialRetentionThreshold;
        } else {
            return AppConfig2.retentionThreshold;
        }
    }
}
