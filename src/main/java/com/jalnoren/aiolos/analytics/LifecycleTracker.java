/*
 * Counts visible activities to detect moves between foreground and background and passes each move
 * on to the other trackers. onStart adds a name, and when the count reaches one it treats the
 * first time as a cold start and later times as a return from background, timed from stopTime.
 * onStop removes a name, and when none remain it saves the account, flushes flow data, times the
 * foreground from startTime and notifies the install, module, init and event trackers.
 * errorLifeInfos holds one entry per started but unstopped activity and is reported whenever a
 * foreground lasted at least 5 seconds.
 */
package com.jalnoren.aiolos.analytics;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.interfaces.ReportCallback;
import com.jalnoren.aiolos.pojo.ErrorLifeInfo;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.OperationDaysHelper;
import com.jalnoren.aiolos.util.TimeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 职责：
 * 1）生命周期管理
 * 2）输出生命周期日志
 */
public class LifecycleTracker {
    private static final LifecycleTracker INSTANCE           = new LifecycleTracker();
    /**
     * Cleared by the first onStart that brings the count to one, so only that start counts as a
     * cold start.
     */
    private              boolean          isFirstLaunch      = true;
    /**
     * Set on return from background and by recordStartTime; a cold start in onStart does not set
     * it, so the first session's foreground time relies on recordStartTime.
     */
    private              long             startTime;
    private              long             stopTime;
    /**
     * Static lists shared by all callers and modified without locking, so lifecycle calls are
     * expected on one thread.
     */
    private static final List<String>     runningNames       = new ArrayList<>();
    private static final List<ErrorLifeInfo> errorLifeInfos     = new ArrayList<>();

    /**
     * Sends "无数据" when the list is empty, otherwise the Gson JSON of every entry.
     */
    private void reportErrorLifeInfos() {
        String errorValue = "无数据";
        if (!(errorLifeInfos == null || errorLifeInfos.isEmpty())) {
            errorValue = new Gson().toJson(errorLifeInfos);
        }
        com.jalnoren.aiolos.event.EventReporter.reportError(errorValue);
    }

    private LifecycleTracker() {
    }

    public static synchronized LifecycleTracker getInstance() {
        return INSTANCE;
    }

    private void recordErrorStart(String actName) {
        ErrorLifeInfo actInfo = new ErrorLifeInfo();
        actInfo.setActName(actName);
        actInfo.setStartState();
        errorLifeInfos.add(actInfo);
    }

    /**
     * Removes the first entry whose name is a substring of actName, so "MainActivity" matches an
     * entry "Main". It returns right after the removal so the for-each loop never advances over a
     * modified list.
     */
    private void removeErrorInfo(String actName) {
        for (ErrorLifeInfo actInfo : errorLifeInfos) {
            if (actName.contains(actInfo.getActName())) {
                errorLifeInfos.remove(actInfo);
                return;
            }
        }
    }

    public void onStart(String simpleName, String longName) {
        LogUtils.logInfo("【生命周期】:onStart:" + simpleName);
        addRunningName(simpleName, longName, "onStart:【add】");
        LogUtils.logInfo("【生命周期】:onStart = " + getRunningCount());
        //回到前台
        if (getRunningCount() == 1) {
            // Reached only when this start made the count exactly one; further starts while the
            // app is visible do nothing more.
            boolean isLongBackground = false;
            if (isFirstLaunch) {
                //【冷启动】
                isFirstLaunch = false;
                LogUtils.logInfo("【生命周期】:冷启动App");
                EventReporter.getInstance().onAppForeground();
            } else {
                //【热启动】
                LogUtils.logInfo("【生命周期】:热启动App");
                LogUtils.logInfo("【生命周期】:从后台返回前台");
                //1）计算后台停留时间
                startTime = TimeUtils.getCurrentTimeSeconds();
                // With stopTime 1000 and now 1600, the app spent 600 seconds in the background.
                long timeInBackground = startTime - stopTime;
                LogUtils.logInfo("【生命周期】:在后台时长:" + timeInBackground);
                stopTime = 0;
                //2）后台超时,后台扭转前台需要做超时处理
                if (timeInBackground > OperationDaysHelper.getRetentionThreshold()) {
                    // A background longer than the retention threshold ends the session, resets
                    // cachedOperationDays to -1 and starts a new one; the flag is then passed to
                    // the reporters.
                    isLongBackground = true;
                    AiolosSdk.getInstance().onBackgroundTimeout();
                    OperationDaysHelper.cachedOperationDays = -1;
                    AiolosSdk.getInstance().onForegroundResume();
                }
                //3）检测安装
                InstallTracker.getInstance().onReturnForeground();
                EventManager.getInstance().accumulateDuration(timeInBackground);
                ModuleTracker.getInstance().onFrontView();
                EventReporter.getInstance().onAppResumed(isLongBackground, timeInBackground);
                InitManager.getInstance().scheduleReport(isLongBackground, timeInBackground);
            }
        }
    }

    public void recordStartTime() {
        startTime = TimeUtils.getCurrentTimeSeconds();
    }

    /**
     * 更新账户cache<br/>
     *
     * @param simpleName Act名称
     * @param longName   全局唯一标识
     */
    public void onStop(String simpleName, String longName) {
        LogUtils.logInfo("【生命周期】:onStop:" + simpleName);
        removeRunningName(simpleName, longName, "onStop:【remove】");
        LogUtils.logInfo("【生命周期】:onStop = " + getRunningCount());
        // While any activity is still visible, no background transition happens.
        if (hasRunningActivities()) {
            return;
        } else {
            LogUtils.logInfo("【生命周期】:从前台挂载后台");
            AccountCache.getInstance().saveAccount();
            FlowTracker.getInstance().flushTrackData();
            //记录退出时间
            stopTime = TimeUtils.getCurrentTimeSeconds();
            // With startTime 1000 and stopTime 1004, 4 seconds is under the 5-second threshold, so
            // no error report is sent.
            long inForegroundTime = stopTime - startTime;
            if (inForegroundTime >= 5) {
                reportErrorLifeInfos();
            }
            LogUtils.logInfo("【生命周期】:在前台时长:" + inForegroundTime);
            InstallTracker.getInstance().onEnterBackground();
            //通知 Module 应用在后台
            ModuleTracker.getInstance().onBackground();
            // InitManager is told before EventReporter, which then records the session and
            // uploads.
            InitManager.getInstance().reportForeground(inForegroundTime);
            EventReporter.getInstance().onEnterBackground(inForegroundTime);
        }
    }

    private boolean hasRunningActivities() {
        return runningNames!=null&&runningNames.size() > 0;
    }

    private int getRunningCount() {
        if (runningNames != null) {
            return runningNames.size();
        }
        return 0;
    }

    private void removeRunningName(String simpleName, String longName, String hint) {
        //由于用户调用函数时，可能没有设置别名，所以这里兼容
        if (TextUtils.isEmpty(longName)) {
            // When longName is empty, simpleName serves as the key; if both are empty the call is
            // ignored. Error entries are always keyed by simpleName.
            longName = simpleName;
        }
        //上报过滤
        if (TextUtils.isEmpty(longName)) {
            return;
        }
        if (runningNames.contains(longName)) {
            LogUtils.logInfo("【生命周期】:" + hint + longName);
            runningNames.remove(longName);
            removeErrorInfo(simpleName);
        }
    }

    private void addRunningName(String simpleName, String longName, String hint) {
        //由于用户调用函数时，可能没有设置别名，所以这里兼容
        if (TextUtils.isEmpty(longName)) {
            // The contains check keeps a repeated onStart for the same name from counting twice.
            longName = simpleName;
        }
        //上报过滤
        if (TextUtils.isEmpty(longName)) {
            return;
        }
        if (!runningNames.contains(longName)) {
            LogUtils.logInfo("【生命周期】:" + hint + longName);
            runningNames.add(longName);
            recordErrorStart(simpleName);
        }
    }

    //app退出
    public void onExit() {
        // Unlike onStop, this leaves runningNames and the install and module trackers untouched.
        // The same callback goes to both InitManager and EventReporter, so AiolosSdk.reportResult
        // may be called once by each.
        LogUtils.logInfo("【生命周期】:onExit");
        //1）退出持久化
        AccountCache.getInstance().persistAccount();
        //2）统计缓存数据进文件
        FlowTracker.getInstance().flushTrackDataSafely();
        stopTime = TimeUtils.getCurrentTimeSeconds();
        long inForegroundTime = stopTime - startTime;
        if (inForegroundTime >= 5) {
            reportErrorLifeInfos();
        }
        ReportCallback callback = new ReportCallback() {
            @Override
            public void onReport(String state) {
                AiolosSdk.getInstance().reportResult(state);

            }
        };
        InitManager.getInstance().reportWithCallback(inForegroundTime, callback);
        EventReporter.getInstance().onExit(inForegroundTime, callback);
    }

    /**
     * The four before/after hooks are empty and have no effect.
     */
    public void onBeforeStart(String simpleName) {

    }

    public void onAfterStart(String simpleName) {

    }

    public void onBeforeStop(String simpleName) {

    }

    public void onAfterStop(String simpleName) {

    }
}
