/*
 * Estimates the current server time from the HTTP Date header of responses, anchored to the
 * monotonic elapsed-time clock. syncFromDateHeader parses the header and passes a sample to
 * updateSample, which keeps the sample with the shortest round trip. getServerTime then projects
 * that sample forward, and all state lives in static fields shared by every caller.
 */
package com.ralbetec.jalnoren.bbnetwork.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ServerClock {
    private static long serverTime = 0;//服务器时间
    private static long elapsedAtStart = 0;//请求开始时的运行时间
    private static long elapsedAtSync = 0;//基准的运行时间

    private static long estimateServerTime() {
        if (serverTime == 0) {
            return 0;
        }
        // Half the round trip places the server's stamp: with start 1000 and sync 1200, offset is
        // 100 and the stamp sits at 1100; at now 1500 the result is serverTime plus 400.
        long offset = (elapsedAtSync - elapsedAtStart) / 2;//单向时长
        long elapsedSync = elapsedAtSync - offset;//运行时间-单程时长
        long elapsedNow = SystemClock.elapsedRealtime() - elapsedSync;//当前的运行时长,两次相减，正负抵消，无需补偿时长。
        return elapsedNow + serverTime;
    }

    private static void updateSample(long serverTime, long elapsedEnd, long elapsedStart) {
        // A new sample is ignored when its round trip is longer than the stored one, so the
        // tightest measurement wins; the first sample is always taken.
        if (ServerClock.serverTime != 0 && elapsedEnd - elapsedStart > elapsedAtSync - elapsedAtStart) {
            return;
        }
        ServerClock.serverTime = serverTime;
        ServerClock.elapsedAtStart = elapsedStart;
        ServerClock.elapsedAtSync = elapsedEnd;
    }

    /**
     * start should be SystemClock.elapsedRealtime read when the request began, since it is paired
     * with the elapsed time read here.
     */
    public static void syncFromDateHeader(String date, long start) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        long end = SystemClock.elapsedRealtime();
        // The pattern stops before the zone token, so the last space-separated token is applied as
        // the time zone instead, and DateFormat.parse leaves that trailing text unparsed.
        SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
        String[] sp = date.split(" ");
        if (sp.length > 1) {
            String timeZone = sp[sp.length - 1];
            if (!TextUtils.isEmpty(timeZone)) {
                df.setTimeZone(TimeZone.getTimeZone(timeZone));
            }

        }
        Date serverTime = null;

        try {
            // Parse failures are printed and leave the stored sample unchanged.
            serverTime = df.parse(date.trim());
        } catch (Throwable error) {
            error.printStackTrace();
        }
        if (serverTime != null) {
            updateSample(serverTime.getTime(), end, start);
        }
    }

    public static long getServerTime() {
        long t = estimateServerTime();
        // Until a sample exists, the device clock is returned.
        if (serverTime == 0) {
            return System.currentTimeMillis();
        }
        return t;
    }
}
