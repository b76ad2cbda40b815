/*
 * Turns the rest-time switch into starting or stopping PlayTimeManager's timer, and converts
 * configured clock times into seconds since midnight for the sleep-time check.
 */
package com.jalnoren.plugin.timer.manager;

import com.jalnoren.managers.OverseasRestTimeHelper;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.IntegerUtil;
import com.jalnoren.utils.TimeUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper;

public class RestScheduler {

    public boolean firstTime;
    private boolean outSleepRest;

    /**
     * With wake at 07:00 (25200) and sleep at 21:00 (75600), the time 23:00 (82800) counts as
     * sleep time.
     */
    private boolean isInSleepTime() {
        long wakeUp = getWakeUpSeconds();
        long sleep = getSleepSeconds();
        long now = getCurrentSeconds();
        return now <= wakeUp || now >= sleep;
    }

    public static RestScheduler getInstance() {
        return RestSchedulerHolder.instance;
    }

    private static class RestSchedulerHolder {
        private static final RestScheduler instance = new RestScheduler();
    }

    public void refresh() {
        if (OverseasRestTimeHelper.INSTANCE.isRestOn())
            startTiming();
        else
            stopTiming();
    }

    public void setOutSleepRest() {
        logDebug("TimerManager#setOutSleepRest");
        this.outSleepRest = true;
    }

    private long getSleepSeconds() {
        return parseTimeToSeconds(RestTimeHelper.INSTANCE.getSleepTime());
    }

    private long getCurrentSeconds() {
        String time = TimeUtil.getCurrentTime();
        // Keeps everything from index 11 onward, which assumes the clock part of the returned
        // string starts there.
        String timeOnly = time.substring(11, time.length());
        return parseTimeToSeconds(timeOnly);
    }

    private long getWakeUpSeconds() {
        return parseTimeToSeconds(RestTimeHelper.INSTANCE.getWakeUpTime());
    }

    public boolean isOutOfRest() {
        return false;
    }

    public void startTiming() {
        logDebug("TimerManager#startTime");
        // Starting requires firstTime to be true, and it is false unless some caller sets it.
        if (!firstTime) {
            logDebug("TimerManager#startTime, 不是首次计时");
            return;
        }
        if (BBHelper.isAutoDebugMode()) {
            logDebug("TimerManager#startTime, 自动化测试不启动休息");
            return;
        }
        if (!OverseasRestTimeHelper.INSTANCE.isRestOn()) {
            logDebug("TimerManager#startTime, 休息开关未开启");
            return;
        }
        logDebug("TimerManager#startTime, 开始计时");
        PlayTimeManager.getInstance().startTimer();
    }

    public void stopTiming() {
        logDebug("TimerManager#stopTime");
        PlayTimeManager.getInstance().stopTimer();
    }

    private long parseTimeToSeconds(String time) {
        try {
            String[] parts = time.split(":");
            // 00:00 counts as the end of the day
            if (parts.length >= 2 && parts[0].equals("00") && parts[1].equals("00")) {
                parts[0] = "24";
            }
            // For example, "22:30" gives 81000 and "07:00:05" gives 25205.
            long result = IntegerUtil.str2Int(parts[0]) * 60L * 60L + IntegerUtil.str2Int(parts[1]) * 60L;
            if (parts.length == 3) {
                result += IntegerUtil.str2Int(parts[2]);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Input that fails to parse, such as a null time or a string with no colon, yields 0,
        // which is the start of the day.
        return 0;
    }

    private void logDebug(String msg) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(PlayTimeManager.PLAY_TIME_TAG, msg);
        }
    }
}
