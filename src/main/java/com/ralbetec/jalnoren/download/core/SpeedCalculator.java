/*
 * Measures download throughput from byte deltas passed to progress, timed with
 * SystemClock.uptimeMillis. It keeps three rates: bytesPerSecond from the most recent delta alone,
 * speed from the increaseBytes/usedTimestamp window, and an average over
 * allIncreaseBytes/totalUsedTimestamp. Progress adds to both the window and the running totals;
 * the fields are public, and nothing here resets the window. getHumanReadableSpeed formats a byte
 * count as B, KB or MB.
 */
package com.ralbetec.jalnoren.download.core;

import android.os.SystemClock;

import java.text.DecimalFormat;

public class SpeedCalculator {
    public long timestamp;//计算间隔时间时的时间戳
    public long usedTimestamp;//总共使用的时间。
    public long totalUsedTimestamp;//本次任务总共使用的时间
    public long increaseBytes;//增长的字节数
    public long allIncreaseBytes;//总共增长的字节数
    public long speed;//网速
    public long bytesPerSecond;

    public long getSpeed() {

        // A positive product means bytes and time both moved; otherwise the last computed speed is
        // returned again. For example, 50000 bytes over 500 ms gives 100000 B/s.
        if (increaseBytes * usedTimestamp > 0) {
            speed = increaseBytes * 1000 / usedTimestamp;
        }

        return speed;
    }


    /**
     * 获取平均速度 单位（B/s）Byte per second
     *
     * @return
     */
    public long getAverageSpeed() {
        // Returns 0 until both total bytes and total time are positive, which avoids dividing by
        // zero.
        if (allIncreaseBytes * totalUsedTimestamp > 0) {
            return allIncreaseBytes * 1000 / totalUsedTimestamp;
        }
        return 0;
    }


    /**
     * Takes the bytes added since the last call, not a running total.
     */
    public void progress(long downloadBytes) {
        //进度更新为0时，只记录起始时间戳。
        if (downloadBytes == 0) {
            // Only the first zero-byte call sets the start time; later zero calls leave it alone,
            // so idle time still counts toward the next interval.
            if (timestamp == 0) {
                timestamp = SystemClock.uptimeMillis();
            }
            return;
        }
        long curTimeStamp = SystemClock.uptimeMillis();
        // When no start time was set, the first non-zero delta gets an interval of 0: its bytes
        // are counted but no per-second rate is computed.
        if (timestamp == 0) {
            timestamp = curTimeStamp;
        }
        long passedTimestamp = curTimeStamp - timestamp;//时间间隔
        timestamp = curTimeStamp;
        usedTimestamp += passedTimestamp;
        totalUsedTimestamp += passedTimestamp;
        increaseBytes += downloadBytes;
        allIncreaseBytes += downloadBytes;
        // A zero interval, meaning two calls in the same millisecond, keeps the previous
        // bytesPerSecond.
        if (passedTimestamp > 0) {
            bytesPerSecond = downloadBytes * 1000 / passedTimestamp;
        }
    }

    public long getSpeedPerSecond() {
        return bytesPerSecond;
    }

    public static String getHumanReadableSpeed(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // For example, with si false, 1536 bytes gives "1.50 KB"; with si true, 999 bytes stays
        // "999 B".
        if (bytes < unit) {
            return bytes + " B";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (bytes < unit * unit) {
            return decimalFormat.format(bytes * 1.0f / unit) + " KB";
        }
        // There is no GB step, so large values stay in MB; for example, 2 GiB with si false gives
        // "2048.00 MB".
        return decimalFormat.format(bytes * 1.0f / (unit * unit)) + " MB";
    }


}
