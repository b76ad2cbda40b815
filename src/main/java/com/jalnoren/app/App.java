/*
 * Sets up the process at start in a fixed order: the static instance, build and screen facts,
 * lifecycle tracking, then the IPC, error-process, analysis and module services. An inner
 * lifecycle callback keeps an ordered list of living activities and a started count, which the
 * activity lookups and isAppForeground read. The exit methods disable ErrorProcessStartLogic and
 * close the tracked screens before the app ends. AppInfo and PhoneConf are static helpers that
 * read this instance.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.net.ApiManager;
import com.jalnoren.utils.ChannelUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.ipc.IPCInitHelper;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * The Application: build and device facts, the activity stack, and the start of the modules.
 */
public class App extends Application {

    private static final String TAG = "App";

    /**
     * isMainActivity compares this with getClass().getName(), so it must match the class's full
     * name exactly.
     */
    private static final String MAIN_ACTIVITY_NAME = "com.ralbetec.jalnoren.main.activity.BBMainActivity";
    /**
     * readBuildInfo looks this up through the package manager. If no such activity is declared,
     * the lookup throws and the app counts as landscape.
     */
    private static final String SPLASH_ACTIVITY_NAME = "com.ralbetec.jalnoren.SplashAct";
    private static final String GOOGLE_CHANNEL = "A005";

    /**
     * Set in attachBaseContext, so it is non-null before onCreate and before any ContentProvider
     * of the process is created. get() returns null only in code that runs earlier.
     */
    private static App instance;

    /** Whether files go to the shared SD card (see C.Path). */
    public static boolean writeSDCard = false;
    /** OPPO ad-attribution tag, set by the analytics code when the launch carries one. */
    public static String OPPO_ZMT = "";
    /**
     * Starts as an empty PhoneConf with zero sizes, and onCreate replaces it once display metrics
     * are known.
     */
    public static PhoneConf phoneConf = new PhoneConf();
    private static AppInfo appInfo;

    /** Pid recorded by SplashAct for this process; 0 until then. */
    public int processId = 0;
    /**
     * channel through isScreenVertical are filled by readBuildInfo and keep these defaults until
     * onCreate runs it.
     */
    public String channel = "";
    public String packName = "";
    public int versionCode = 0;
    public String versionName = "";
    public boolean debug = false;
    public boolean isGoogle = false;
    public boolean u3d = false;
    public boolean isScreenVertical = false;
    public Bundle METADATA = new Bundle();
    /** Time of the last handled click (see ApkUtil.clickLock). */
    public long lastTime = 0;

    /** The activity most recently created or resumed. */
    public Activity curActivity;
    /** The home screen while it exists. */
    public Activity mainActivity;

    /**
     * Living activities in creation order, oldest first. Every read and write locks on the list
     * itself.
     */
    private final List<Activity> activityList = new ArrayList<>();
    /**
     * Counts activities between onStart and onStop. Only the lifecycle callbacks change it, and
     * Android calls them on the main thread.
     */
    private int startedCount = 0;

    public static App get() {
        return instance;
    }

    /**
     * Recovers the instance from any context whose application context is this App. Once the
     * instance is set, the context is ignored.
     */
    public static App get(Context context) {
        if (instance == null && context != null && context.getApplicationContext() instanceof App) {
            instance = (App) context.getApplicationContext();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate because attachBaseContext runs first, so
        // ContentProviders and other early start-up code already see the instance and BBHelper.
        instance = this;
        BBHelper.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BBHelper.init(this);
        readBuildInfo();
        phoneConf = PhoneConf.create(this);
        writeSDCard = BBHelper.isExternalStorageDirCanWrite();
        // Registered during onCreate, before any activity of the process is created, so
        // activityList and startedCount see every screen.
        registerActivityLifecycleCallbacks(new ActivityTracker());

        IPCInitHelper.init(this);
        ErrorProcessStartLogic.enable(this);
        Once.initialise(this);
        ApiManager.init();
        com.ralbetec.jalnoren.analysis.AnalysisConfig.init();
        // The analytics identity comes from the manifest meta-data, as the Sharjah module reads it.
        com.ralbetec.jalnoren.analysis.aiolos.AiolosHelper.init(new com.ralbetec.jalnoren.analysis.aiolos.AiolosCustomConfig()
                .setAppKey(BBHelper.getMetaData("and_aiolos_google_appkey", ""))
                .setChannel(ChannelUtil.getModificationChannel())
                .setProjectId(BBHelper.getMetaData("and_aiolos_projectid", ""))
                .setProductId(BBHelper.getMetaData("and_aiolos_google_productid", "")));
        com.ralbetec.jalnoren.analysis.aiolos.AiolosHelper.aiolosInit();
        com.ralbetec.jalnoren.analysis.aiolos.AiolosHelper.initDevice();

        AppModuleManager.get().onApplicationCreate(this);
        // u3d stays false until this point, so anything that reads it while the modules start sees
        // false.
        u3d = AppModuleManager.get().containModuleInApp(AppModuleName.Unity);
        Log.d(TAG, "onCreate " + packName + " " + versionName + "(" + versionCode + ") process "
                + BBHelper.getProcessName());
    }

    private void readBuildInfo() {
        packName = getPackageName();
        debug = BBHelper.isDebug();
        METADATA = BBHelper.getMetaDataBundle();
        // The channel comes from the manifest meta-data CHANNEL; this build's modules serve Google
        // Play, whose channel code ("A005", see ChannelUtil) stands when none is given.
        channel = METADATA.getString("CHANNEL", GOOGLE_CHANNEL);
        // A prefix test: the default "A005" gives true, and so does any channel that starts with
        // those four characters.
        isGoogle = channel.startsWith(GOOGLE_CHANNEL);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packName, 0);
            versionCode = info.versionCode;
            // A missing versionName becomes "" so later string building never sees null. If the
            // lookup throws, versionCode stays 0 and versionName stays "".
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            Log.e(TAG, "no package info", e);
        }
        // The launcher screen's declared orientation tells a portrait build from a landscape one.
        try {
            ActivityInfo splash = getPackageManager().getActivityInfo(
                    new android.content.ComponentName(this, SPLASH_ACTIVITY_NAME), 0);
            int orientation = splash.screenOrientation;
            // Only the four portrait values count. Landscape, sensor, unspecified or any other
            // setting leaves false, and BaseAppActivity then asks for landscape.
            isScreenVertical = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } catch (Exception e) {
            // A missing activity or any other lookup failure also means landscape.
            isScreenVertical = false;
        }
    }

    // ---------------------------------------------------------------- static facts

    public static Bundle getMetaData() {
        // Goes through get(), so a call made before the instance is set throws
        // NullPointerException.
        return get().METADATA;
    }

    public static PhoneConf getPhoneConf() {
        return phoneConf;
    }

    public static AppInfo getAppInfo() {
        // Created on the first call. AppInfo keeps no state and reads everything from the instance
        // when asked.
        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        return appInfo;
    }

    public static String getMainActivityName() {
        return MAIN_ACTIVITY_NAME;
    }

    public static boolean isMainActivity(Activity activity) {
        // Needs an exact full class name match, so subclasses of the main activity don't count. A
        // null activity gives false.
        return activity != null && TextUtils.equals(activity.getClass().getName(), MAIN_ACTIVITY_NAME);
    }

    public boolean isMainProcess() {
        return BBHelper.isMainProcess();
    }

    // ---------------------------------------------------------------- activities

    public Activity getCurAct() {
        // The tracked current activity wins while it isn't finishing. Otherwise the list is
        // searched from its newest end for one that isn't finishing.
        if (curActivity != null && !curActivity.isFinishing()) {
            return curActivity;
        }
        synchronized (activityList) {
            for (int i = activityList.size() - 1; i >= 0; i--) {
                Activity activity = activityList.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
        }
        // If every tracked activity is finishing, or none is tracked, this falls back to
        // curActivity, which may be finishing or null.
        return curActivity;
    }

    public Activity getCurrentAct() {
        return getCurAct();
    }

    /**
     * The activity below the current one.
     */
    public Activity getLastAct() {
        Activity current = getCurAct();
        synchronized (activityList) {
            // With the list [A, B, C] and current C this gives B, and with current A (index 0) it
            // gives null. If current isn't in the list, for example when it is null, the newest
            // tracked activity is returned.
            int index = activityList.indexOf(current);
            if (index > 0) {
                return activityList.get(index - 1);
            }
            if (index < 0 && !activityList.isEmpty()) {
                return activityList.get(activityList.size() - 1);
            }
        }
        return null;
    }

    /**
     * The living activity whose toString() is key.
     */
    public Activity getActivityByString(String key) {
        // A null or empty key returns null without scanning.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (activityList) {
            for (Activity activity : activityList) {
                // Matches the exact toString() text, so the key must come from toString() of an
                // activity that is still tracked.
                if (TextUtils.equals(activity.toString(), key)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Whether the current activity's local class name is name.
     */
    public boolean isCurActivityOnTop(String name) {
        Activity activity = getCurAct();
        // getLocalClassName drops the package prefix when the class sits in the app's package, so
        // name must be given in that form.
        return activity != null && TextUtils.equals(activity.getLocalClassName(), name);
    }

    public boolean isAppForeground() {
        // True while at least one activity is started. ActivityTracker keeps the count.
        return startedCount > 0;
    }

    private void finishAllActivities() {
        List<Activity> list;
        synchronized (activityList) {
            // Taking a copy under the lock lets finish() run unlocked, and the removals in
            // onActivityDestroyed can't change the list being walked.
            list = new ArrayList<>(activityList);
        }
        // Newest first, so screens close from the top down.
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).finish();
        }
    }

    // ---------------------------------------------------------------- process end

    /**
     * Normal exit: the screens close, analytics and ad data are sent, then every process ends.
     */
    public void exit() {
        // Every exit path disables ErrorProcessStartLogic first, before any screen is closed or
        // any process ends.
        ErrorProcessStartLogic.disable();
        finishAllActivities();
        new SendDataWhenExitLogic().sendData();
    }

    /**
     * Ends the app at once, without sending anything.
     */
    public void exitImmediately() {
        ErrorProcessStartLogic.disable();
        finishAllActivities();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Ends every process of the app so that the screen just started comes up in a new one.
     */
    public void restart() {
        ErrorProcessStartLogic.disable();
        // Unlike exit, no screen is finished here; exitAllProcess is left to end the processes.
        ErrorProcessStartLogic.exitAllProcess();
    }

    // ---------------------------------------------------------------- tracking

    private class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activityList) {
                // Activities are added only at creation and removed only in onActivityDestroyed,
                // so the list stays in creation order.
                activityList.add(activity);
            }
            // Also set on resume, so it follows the screen the user returns to.
            curActivity = activity;
            if (isMainActivity(activity)) {
                mainActivity = activity;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // For example, A starts (1), B starts (2), then A stops (1). Moving between screens
            // never brings the count to 0, so neither foreground nor background fires.
            startedCount++;
            // Only the step from 0 to 1 reports foreground, once for each spell in which the app
            // is visible.
            if (startedCount == 1) {
                AppModuleManager.get().onProcessForeground();
                AppModuleManager.get().onAppForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            curActivity = activity;
            AppModuleManager.get().onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AppModuleManager.get().onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Clamped at 0, so a stop without a matching start can't leave the count negative and
            // swallow the next foreground event.
            if (startedCount <= 0) {
                startedCount = 0;
                AppModuleManager.get().onProcessBackground();
                AppModuleManager.get().onAppBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activityList) {
                activityList.remove(activity);
            }
            // If the destroyed screen was current, the newest remaining one becomes current, or
            // null when none is left.
            if (curActivity == activity) {
                curActivity = null;
                synchronized (activityList) {
                    if (!activityList.isEmpty()) {
                        curActivity = activityList.get(activityList.size() - 1);
                    }
                }
            }
            if (mainActivity == activity) {
                mainActivity = null;
            }
            AppModuleManager.get().onActivityDestroyed(activity);
        }
    }

    // ---------------------------------------------------------------- nested types

    /**
     * Facts about the build sent to the agreement service.
     */
    public static class AppInfo {

        public int getVersionCode() {
            // Read from the instance at call time. It is 0 before readBuildInfo runs, or if the
            // package lookup failed.
            return get().versionCode;
        }

        /**
         * Names of the modules of this build, comma separated.
         */
        public String getPlugins() {
            StringBuilder sb = new StringBuilder();
            // Modules named a and b give "a,b", and no modules give "".
            for (BaseAppModule<?> module : AppModuleManager.get().getModules()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(module.getModuleName());
            }
            return sb.toString();
        }

        public String getCompanySign() {
            // An empty string when the meta-data has no COMPANY_SIGN.
            return get().METADATA.getString("COMPANY_SIGN", "");
        }
    }

    /**
     * Screen size in pixels, in portrait terms: width is the short side and height the long side
     * whatever the orientation. unitSize is AutoLayout's pixels per design unit.
     */
    public static class PhoneConf {

        private int width;
        private int height;
        private int widthUnit;
        private int heightUnit;
        /**
         * These defaults are kept when the width is 0: a unitSize of 1 and a ratio of 16/9, about
         * 1.78.
         */
        private float unitSize = 1f;
        private float ratio = 16f / 9f;

        static PhoneConf create(Context context) {
            PhoneConf conf = new PhoneConf();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // A landscape screen that reports 2400 x 1080 gives width 1080, height 2400 and a
            // ratio of about 2.22.
            int a = dm.widthPixels;
            int b = dm.heightPixels;
            conf.width = Math.min(a, b);
            conf.height = Math.max(a, b);
            // widthUnit and heightUnit are simply the same pixel sizes as width and height.
            conf.widthUnit = conf.width;
            conf.heightUnit = conf.height;
            // Guards the division. With width 0, AutoLayout isn't asked for a unit size either.
            if (conf.width > 0) {
                conf.ratio = conf.height * 1f / conf.width;
                conf.unitSize = AutoLayout.getUnitSize();
            }
            return conf;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getWidthUnit() {
            return widthUnit;
        }

        public int getHeightUnit() {
            return heightUnit;
        }

        public float getUnitSize() {
            return unitSize;
        }

        /** Long side over short side. */
        public float getRatio() {
            return ratio;
        }

        /** Tablet-shaped screens (4:3 up to 16:10). */
        public boolean isTableSizeDevice() {
            // 4:3 is 1.33 and 16:10 is 1.6, both below 1.65, while 16:9 at about 1.78 isn't.
            return ratio < 1.65f;
        }
    }
}
