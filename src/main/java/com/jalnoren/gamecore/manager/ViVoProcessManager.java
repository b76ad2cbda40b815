/*
 * Exits the app after it has stayed in the background too long, but only on vivo devices running
 * Android 10, or in debug mode. onStop starts a minute-based RxJava interval when the app is not
 * in the foreground, and onStart unsubscribes it; both methods share the subscription and
 * countDown fields of the single instance. Debug mode, which setDebug allows only in a debug app
 * build, switches the tick to seconds and skips the device check.
 */
package com.jalnoren.gamecore.manager;

import android.os.Build;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseObserver;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Describe:VIVO - Android 10 JOBKILL进程被Kill问题
 * <p>
 * 处理思想：
 * 1. 监听应用的生命周期，从Home键切到后台则开始计时，设置时间为两个小时
 * 2. 从后台切回前台，则取消掉计时
 * 3. 整个过程中，判断手机是VIVO，并且Android等于10，才会走这个逻辑
 */
public class ViVoProcessManager {

    private boolean debug;
    private static volatile ViVoProcessManager instance;

    private Observable<Long> countDown;
    private Subscription subscription;
    /**
     * A tick count, not a time: with minute ticks 120 means two hours, and with second ticks it
     * means two minutes.
     */
    private static final long TIME_MAX = 2 * 60L;

    /**
     * Double-checked locking; the volatile field makes the created instance visible to other
     * threads.
     */
    public static ViVoProcessManager get() {
        if (instance == null) {
            synchronized (ViVoProcessManager.class) {
                if (instance == null) {
                    instance = new ViVoProcessManager();
                }
            }
        }
        return instance;
    }

    /*生命周期开始*/
    public void onStop() {
        // A new timer starts only when the app is really in the background. If onStop runs twice
        // without onStart, the earlier subscription is unsubscribed before it is replaced.
        if (needThis() && !ApkUtil.isAppOnForeground(App.get())) {
            LogUtil.e("ViVoProcessManager", "应用切到后台");
            //在后台，开始计时
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            // interval emits 0 after the first period, so value 120 arrives after 121 periods; the
            // ticks run on RxJava's computation scheduler, not on the caller's thread.
            countDown =
                    Observable.interval(1, debug ? TimeUnit.SECONDS : TimeUnit.MINUTES);
            subscription =
                    countDown.subscribe(new BaseObserver<Long>() {
                        @Override
                        public void onNext(Long second) {
                            LogUtil.e("ViVoProcessManager", "在后台的时候为：" + second + " 分钟");
                            if (second >= TIME_MAX) {
                                App.get().exit();
                            }
                        }
                    });
        }
    }

    public void onStart() {
        if (needThis()) {
            try {
                LogUtil.e("ViVoProcessManager", "应用回到前台");
                //应用回到前台
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                    subscription = null;
                    LogUtil.e("ViVoProcessManager", "取消倒计时订阅");
                }
                if (countDown != null) {
                    countDown = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /*生命周期结束*/


    private boolean needThis() {
        if (debug) return true;
        // Build.VERSION_CODES.Q is API level 29, Android 10; every other version is excluded.
        return DeviceUtil.isVivo() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    /**
     * Both debug accessors check App.get().debug, so debug mode cannot turn on in a non-debug
     * build.
     */
    public boolean isDebug() {
        if (!App.get().debug) return false;
        return debug;
    }

    public void setDebug(boolean debug) {
        if (!App.get().debug) this.debug = false;
        else this.debug = debug;
    }
}
