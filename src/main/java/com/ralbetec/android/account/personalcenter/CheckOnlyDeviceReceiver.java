/*
 * Runs a periodic server check through LoginModel.loginOnlyDevice while device checking is enabled
 * and a user is stored, and clears that user when the reply code is "Login". onReceive applies
 * that gate, startCheckTask chooses to check, re-arm or cancel, doTask calls the server, and
 * setNextAlarm arms an alarm that broadcasts back here with fromAlarm set. The last check time is
 * kept in SpUtil, so the interval spans receiver instances.
 */
package com.ralbetec.android.account.personalcenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.interfaces.IKickedCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.Transformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CheckOnlyDeviceReceiver extends BroadcastReceiver {
    public static final String TAG = "CheckOnlyReceiver";

    private static final int INTERVAL_OFFSET_PERCENT = 5;

    private Context context;
    private boolean fromAlarm = true;
    /**
     * Set while a check request is in flight and cleared in onError or onComplete, so a trigger on
     * this instance during that time does nothing.
     */
    private boolean isAtDoingTask = false;
    private PendingIntent pi;

    /**
     * Static, so it outlives receiver instances within one process. It turns true in doTask and is
     * never reset; until then, an alarm-delivered broadcast cancels the alarm instead of checking.
     */
    private static boolean sHasStarted;

    /**
     * 获取PendingIntent
     *
     * @return PendingIntent
     */
    private PendingIntent getPendingIntent() {
        // Built once per instance with request code 0 and the same target class each time, so
        // cancel matches alarms armed by earlier instances; context must already be set by
        // onReceive.
        if (pi == null) {
            Intent it = new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class);
            it.putExtra("fromAlarm", true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                pi = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_IMMUTABLE);
            else
                pi = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pi;
    }

    /**
     * 开始定时任务
     */
    private void startCheckTask() {
        if (isAtDoingTask) {
            L.i(TAG, "正在执行中，跳过本次任务...");
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 通过SharedPreferences保存上次处理的时间
        L.i(TAG, "正在执行中，sHasStarted..." + sHasStarted + ", fromAlarm=" + fromAlarm);
        if (checkTaskTime() && BBAccountCenter.getDefault().isCheckOnlyDevice() && BBAccountCenter.getDefault().getUserBean() != null) {
            // An alarm that fires before any check has run in this process only cancels itself, so
            // a non-alarm broadcast must start the cycle.
            if (fromAlarm && !sHasStarted) {
                L.i(TAG, "条件不满足 stopCheckTask");
                stopCheckTask();
            } else {
                L.i(TAG, "时间检测通过，启动本次任务...");
                doTask();
                setNextAlarm(am);
            }

        } else {
            // When the interval has not elapsed, a non-alarm trigger pushes the alarm a full
            // interval out. An alarm trigger changes nothing, which on API 19+ leaves no alarm
            // pending, because those alarms are one-shot.
            if (!fromAlarm) {
                L.i(TAG, "时间检测未通过，跳过本次任务，刷新闹钟时间");
                am.cancel(getPendingIntent());
                setNextAlarm(am);
            } else {
                L.i(TAG, "时间检测未通过，跳过本次任务...");
            }
        }
    }

    /**
     * 设置下一个闹钟
     */
    private void setNextAlarm(AlarmManager am) {
        if (am == null)
            return;
        // API 23+ uses setExactAndAllowWhileIdle so the alarm can fire in Doze, and 19 to 22 use
        // setExact; both are one-shot and re-armed after each check. Elapsed realtime keeps
        // wall-clock changes out of the timing.
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + BBAccountCenter.getDefault().getCheckOnlyDeviceInterval(), getPendingIntent());
        } else if (Build.VERSION.SDK_INT >= 19) {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + BBAccountCenter.getDefault().getCheckOnlyDeviceInterval(), getPendingIntent());
        } else {
            am.cancel(getPendingIntent());
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), BBAccountCenter.getDefault().getCheckOnlyDeviceInterval(), getPendingIntent());
        }
    }

    /**
     * 根据上次处理时间判断是否已到检测间隔
     */
    private boolean checkTaskTime() {
        long lastTime = SpUtil.getInstance().get("spf_personal_last_check_time", -1L);
        if (lastTime > -1) {
            long interval = System.currentTimeMillis() - lastTime;
            L.i(TAG, "interval = " + interval + ", diff=" + (BBAccountCenter.getDefault().getCheckOnlyDeviceInterval() - interval));
            // Passes past the interval or within 1000 ms of it either way. With a 60000 ms
            // interval, 59500 ms elapsed gives |500| < 1000 and passes, while 58000 ms fails; a
            // clock set back before lastTime gives a negative interval and fails.
            return interval > BBAccountCenter.getDefault().getCheckOnlyDeviceInterval() || Math.abs(BBAccountCenter.getDefault().getCheckOnlyDeviceInterval() - interval) < 1000;
        }
        return true;
    }

    /**
     * 开始执行任务
     */
    private void doTask() {
        // The timestamp is stored before the request, so a failed request still waits a full
        // interval.
        isAtDoingTask = true;
        sHasStarted = true;
        SpUtil.getInstance().set("spf_personal_last_check_time", System.currentTimeMillis());
        new LoginModel().loginOnlyDevice().compose(Transformer.switchSchedulers()).subscribe(new Observer<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> o) {
                // Code "Login" clears the stored user with null, notifies any registered kicked
                // callback, then cancels the alarm; other codes change nothing.
                if ("Login".equals(o.getCode())) {
                    BBAccountCenter.getDefault().updateUserInfo(null);
                    IKickedCallBack kickBandListener = BBAccountCenter.getDefault().getKickedCallBack();
                    if (kickBandListener != null)
                        kickBandListener.onKicked();
                    stopCheckTask();
                }
            }

            @Override
            public void onError(Throwable e) {
                isAtDoingTask = false;
            }

            @Override
            public void onComplete() {
                isAtDoingTask = false;
            }
        });
    }

    /**
     * 停止任务
     */
    private void stopCheckTask() {
        L.i(TAG, "stopTask");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(getPendingIntent());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Defaults to false, so any broadcast without the extra counts as a manual trigger that
        // resets the alarm.
        fromAlarm = intent.getBooleanExtra("fromAlarm", false);
        // startCheckTask checks the same gate again; failing it here cancels any pending alarm, so
        // checks stop once the user is cleared.
        if (BBAccountCenter.getDefault().isCheckOnlyDevice() && BBAccountCenter.getDefault().getUserBean() != null) {
            startCheckTask();
        } else {
            L.i(TAG, "没登录，不启动定时任务");
            stopCheckTask();
        }
    }
}
