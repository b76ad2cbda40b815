/*
 * Counts play seconds on the main thread while a use-time page is showing, and switches into a
 * rest period once the allowance is used up. loadConfig turns the configured minutes into
 * totalPlaySeconds and restSeconds. startTimer first restores play time that stopTimer saved, then
 * starts a one-second ticker that calls tryEnterRest after every counted second. Entering rest
 * stores the rest start, shows the rest screen and stops the ticker. All state lives in this one
 * shared instance, and loadConfig must run before any rest or special-time check.
 */
package com.jalnoren.plugin.timer.manager;

import android.os.Handler;
import android.os.Looper;

import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.RestPao;
import com.jalnoren.utils.ActivityPageUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.IntegerUtil;
import com.jalnoren.utils.PCKeyChainUtils;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor;
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper;

public class PlayTimeManager {

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily without locking.
     */
    static class PlayTimeManagerHolder {
        private static final PlayTimeManager instance = new PlayTimeManager();
    }

    public int usedSeconds;//玩了多久
    /**
     * Derived in loadConfig from minutes times 60, for example 20 minutes gives 1200.
     */
    public int totalPlaySeconds;//可以玩多久游戏
    public int restSeconds;//怎么休息多久
    private String babyAlarmSwitch;
    private String brushTeethTime;
    private String mealTime;
    private String lunchBreakTime;
    private String useTimeMinutes;
    private String restTimeMinutes;
    private String sittingTip;
    /**
     * Null whenever counting is stopped; stopTimer relies on this to save and stamp only once.
     */
    private UseTimeTicker usageTicker;
    /**
     * Set by prefetchStory so the download is requested once; nothing here clears it again.
     */
    public boolean downloadStarted = false;
    /**
     * A one-shot override in debug builds: loadConfig uses it once and then sets it back to 0.
     */
    public int debugUseSeconds = 0;
    private String currentRestType;

    private void loadWeekRule() {
        if (DateUtil.todayIsWeekend()) {
            logDebug("工作日和周末区分，今天是周末");
            useTimeMinutes = RestTimeHelper.INSTANCE.getWeekendUseTime();
            restTimeMinutes = RestTimeHelper.INSTANCE.getWeekendRestTime();
        } else {
            useTimeMinutes = RestTimeHelper.INSTANCE.getWeekdayUseTime();
            restTimeMinutes = RestTimeHelper.INSTANCE.getWeekdayRestTime();
        }
        logDebug("工作日和周末区分，使用时长，分钟：" + useTimeMinutes);
        logDebug("工作日和周末区分，休息时长，分钟：" + restTimeMinutes);
    }

    /**
     * Checked after each increment, so with totalPlaySeconds 1200 rest becomes due on the tick
     * where usedSeconds reaches 1200.
     */
    private boolean isRestDue() {
        return RestScheduler.getInstance().isOutOfRest() || usedSeconds - totalPlaySeconds >= 0;
    }

    /**
     * The Handler posts itself as the Runnable, so one object both schedules and handles the
     * ticks.
     */
    private class UseTimeTicker extends Handler implements Runnable {

        public UseTimeTicker(Looper looper) {
            super(looper);
        }

        void start() {
            // Clearing pending callbacks first keeps two tick chains from ever counting at the
            // same time.
            stop();
            logDebug("AppTimer#startTime，开始计时");
            post(this);
        }

        void stop() {
            logDebug("AppTimer#startTime，停止计时");
            removeCallbacksAndMessages(null);
        }

        @Override
        public void run() {
            logDebug("AppTimer#run，计时中...");
            // The next tick is posted before counting, and enterRest's stopTimer removes it again
            // when rest begins.
            postDelayed(PlayTimeManager.UseTimeTicker.this, 1000);
            // Seconds count only while a use-time page is in front, yet the ticker keeps polling
            // once a second.
            if (ActivityPageUtil.isUseTimeAct()) {
                usedSeconds++;
                tryEnterRest(null);
            }
        }
    }

    private void saveUseOutTime() {
        long curTime = System.currentTimeMillis() / 1000;
        // Records in epoch seconds when counting stopped, so restoreUseTime can tell how long the
        // player was away.
        SpUtil.getInstance().putString(PlayTimeManager.USE_OUT_TIME, "" + curTime);
    }

    private void loadDailyConfig() {
        useTimeMinutes = RestTimeHelper.INSTANCE.getDailyUseTime();
        restTimeMinutes = RestTimeHelper.INSTANCE.getDailyRestTime();
        logDebug("每天都一样，使用时长，分钟：" + useTimeMinutes);
        logDebug("每天都一样，休息时长，分钟：" + restTimeMinutes);
    }

    private long saveRestStart() {
        long currentTime = System.currentTimeMillis() / 1000;
        // The rest start is written to the same store that getRestRemainSeconds later reads, keyed
        // on login state.
        if (AccountPao.isLogin()) {
            PCKeyChainUtils.INSTANCE.setKeyData(REST_START, "" + currentTime);
        } else {
            SpUtil.getInstance().putString(REST_START, "" + currentTime);
        }
        return currentTime;
    }

    public static final String PLAY_TIME_TAG = "rest_time_tag";

    private static final String REST_START = "REST_START";
    private static final String USE_OUT_TIME = "USE_OUT_TIME";
    public static final String USE_TIME = "USE_TIME";

    public static PlayTimeManager getInstance() {
        return PlayTimeManagerHolder.instance;
    }

    private void restoreUseTime() {
        String lastUseTime = SpUtil.getInstance().getString(USE_TIME, "0");
        String outTime = SpUtil.getInstance().getString(USE_OUT_TIME, "0");
        long curTime = System.currentTimeMillis() / 1000;
        // The saved seconds are added back only if the player returns within restSeconds of
        // stopping; otherwise isOutOfUseTime clears them.
        if (!"0".equals(lastUseTime) && !isOutOfUseTime(outTime, curTime)) {
            int restTimeRemain = IntegerUtil.str2Int(lastUseTime);
            usedSeconds += restTimeRemain;
            LogUtil.e("继续游戏时长 = " + usedSeconds);
            // The stored value is reset after being added, so a second restore cannot count the
            // same seconds twice.
            saveUseTime("0");
        }
    }

    private int getRestRemainSeconds() {
        String restStartStr = AccountPao.isLogin() ? PCKeyChainUtils.INSTANCE.getValues(REST_START, "0") : SpUtil.getInstance().getString(REST_START, "0");
        if (!"0".equals(restStartStr)) {
            long restStart = Long.parseLong(restStartStr);
            long curTime = System.currentTimeMillis() / 1000;
            // For example, a start of 1000 with restSeconds 300 gives an end of 1300: now 1100
            // returns 200, and now 1300 or 900 returns -1.
            long restEnd = restSeconds + restStart;
            if ((curTime >= restStart) && (curTime < restEnd)) {
                return (int) (restEnd - curTime);
            }
        }
        return -1;
    }

    private boolean isResting() {
        return getRestRemainSeconds() >= 0;
    }


    /**
     * 仅用于特殊时段
     */
    public boolean isInSpecialRest() {
        return !"0".equals(getCurrentRestType());
    }

    public void resetRestUseTime() {
        logDebug("TimerSystem#resetRestUseTime");
        usedSeconds = 0;
        // 保存
        saveUseTime("0");
    }

    /**
     * Reloads config first so restSeconds is current, then returns the remaining rest seconds, or
     * -1 when not resting.
     */
    public int getRemainSeconds() {
        loadConfig();
        int restRemain = getRestRemainSeconds();
        if (restRemain >= 0) {
            return restRemain;
        }
        return -1;
    }

    /**
     * Sets the used time to the full allowance so that the next counted tick is the one that makes
     * rest due.
     */
    public void restoreFullPlayTime() {
        usedSeconds = totalPlaySeconds;
    }

    public void loadConfig() {
        if (RestTimeHelper.INSTANCE.isTSDaily()) {
            loadDailyConfig();
        } else {
            loadWeekRule();
        }
        // The debug override is applied once only, and later loads fall back to the configured
        // value.
        if (BBHelper.isDebug() && debugUseSeconds != 0) {
            totalPlaySeconds = debugUseSeconds;
            debugUseSeconds = 0;
        } else {
            // Values that do not parse fall back to 20 minutes of play (1200 s) and 5 minutes of
            // rest (300 s).
            totalPlaySeconds = (IntegerUtil.str2Int(useTimeMinutes, 20) * 60);
        }
        restSeconds = (IntegerUtil.str2Int(restTimeMinutes, 5) * 60);
        logDebug("最终，使用时长，秒：" + totalPlaySeconds);
        logDebug("最终，休息时长，秒：" + restSeconds);
        babyAlarmSwitch = PCKeyChainUtils.INSTANCE.getValues("PC_BabyAlarm", "0");
        brushTeethTime = RestTimeHelper.INSTANCE.getBrushTeethTime();
        mealTime = RestTimeHelper.INSTANCE.getHaveMealTime();
        lunchBreakTime = RestTimeHelper.INSTANCE.getLunchBreakTime();
        sittingTip = PCKeyChainUtils.INSTANCE.getValues("PC_SittingTip", "1");
    }

    public void startTimer() {
        loadConfig();
        // Runs after loadConfig because the restore window depends on restSeconds.
        restoreUseTime();
        if (usageTicker == null)
            usageTicker = new UseTimeTicker(Looper.getMainLooper());
        usageTicker.start();
    }

    public void stopTimer() {
        if (usageTicker != null) {
            usageTicker.stop();
            usageTicker = null;
            // The counter is saved before it is zeroed, and the stop time is stamped so the next
            // startTimer can restore within the window.
            saveUseTime(usedSeconds + "");
            usedSeconds = 0;
            saveUseOutTime();
        }
    }

    public String getCurrentRestType() {
        // Uses the times filled in by loadConfig; a match needs the current HH:mm:ss string to
        // equal one of them exactly.
        currentRestType = "0";
        if ("1".equals(babyAlarmSwitch)) {
            String currentTime = DateUtil.getCurHHmmss();
            if (brushTeethTime.equals(currentTime)) {
                currentRestType = "1";
            } else if (mealTime.equals(currentTime)) {
                currentRestType = "2";
            } else if (lunchBreakTime.equals(currentTime)) {
                currentRestType = "3";
            }
        }
        return currentRestType;
    }


    public void warnBeforeLimit() {
        // Puts the counter 10 seconds short of the limit, for example 1190 when the limit is 1200.
        usedSeconds = totalPlaySeconds - 10;
    }

    public boolean isOutOfUseTime(String outTime, long curTime) {
        if (isOutsideWindow(outTime, curTime, restSeconds)) {
            LogUtil.e("清空游戏时长");
            saveUseTime("0");
            return true;
        }
        return false;
    }

    public boolean tryEnterRest(HomePageShowInterceptor callback) {
        logDebug("TimerSystem#toRest");
        // Already inside a stored rest window means the rest screen is shown again without setting
        // a new start.
        if (isResting()) {
            logDebug("TimerSystem#toRest, 已经在休息期间");
            enterRest(callback);
            return true;
        } else if (isRestDue()) {
            logDebug("TimerSystem#toRest, 进入休息");
            RestPao.firstToRest();
            // The start is saved before the rest is shown, so later isResting calls, even after a
            // restart, see the running window.
            saveRestStart();
            enterRest(callback);
            return true;
        }
        return false;
    }

    public boolean isOutsideWindow(String startedRaw, long now, int wait) {
        try {
            long start = Long.parseLong(startedRaw);
            // A start that fails to parse, lies in the future or is more than wait seconds old
            // counts as outside: with start 1000 and wait 300, now 1200 is inside and now 1400 is
            // outside.
            return now < start || (now - start > wait);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void prefetchStory() {
        // Fires once, when the player is within 300 seconds of the limit, for example at
        // usedSeconds 900 of 1200.
        if (!downloadStarted && !RestScheduler.getInstance().isOutOfRest() && usedSeconds - totalPlaySeconds >= -300) {
            downloadStarted = true;
            RestPao.downloadStory();
        }
    }

    public void saveUseTime(String time) {
        SpUtil.getInstance().putString(USE_TIME, time);
    }

    private void enterRest(HomePageShowInterceptor callback) {
        logDebug("TimerSystem#timeToRest");
        // 重置
        usedSeconds = 0;
        if (RestPao.showRest()) {// 展示休息
            logDebug("TimerSystem#timeToRest，展示休息");
            RestPao.setHomePageShowInterceptor(callback);
        }
        stopTimer();
    }

    private void logDebug(String msg) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(PLAY_TIME_TAG, msg);
        }
    }
}
