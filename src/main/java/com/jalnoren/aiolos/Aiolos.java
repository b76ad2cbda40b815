/*
 * The single front door of the analytics SDK. startup wires the application, the running
 * configuration, a new session and every tracker singleton, and the public calls then forward to
 * those trackers. Nearly every recording call checks the started flag first, so calls made before
 * startup are dropped, not queued. Lifecycle comes from one source only: the registered
 * ActivityCallbacks or the app's own onStart and onStop, chosen by isLifeCycleFromApp. Event
 * arguments are cut to the configured length before they reach EventManager, and onExit hands its
 * listener to AiolosSdk to run after the exit reports answer.
 */
package com.jalnoren.aiolos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.jalnoren.aiolos.analytics.AccountCache;
import com.jalnoren.aiolos.analytics.AppInfoHolder;
import com.jalnoren.aiolos.analytics.CrashReporter;
import com.jalnoren.aiolos.analytics.DeviceIdLogic;
import com.jalnoren.aiolos.analytics.DeviceInfoLogic;
import com.jalnoren.aiolos.analytics.EventManager;
import com.jalnoren.aiolos.analytics.EventReporter;
import com.jalnoren.aiolos.analytics.FlowTracker;
import com.jalnoren.aiolos.analytics.InitManager;
import com.jalnoren.aiolos.analytics.LifecycleTracker;
import com.jalnoren.aiolos.analytics.ModuleTracker;
import com.jalnoren.aiolos.analytics.PageTrackingManager;
import com.jalnoren.aiolos.analytics.SwitchManager;
import com.jalnoren.aiolos.analytics.UserTagManager;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.data.Database;
import com.jalnoren.aiolos.data.identity.OpenIdIdentity;
import com.jalnoren.aiolos.network.HeaderUtil;
import com.jalnoren.aiolos.network.OkHttpHelper;
import com.jalnoren.aiolos.util.DeviceInfo;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.OperationDaysHelper;
import com.jalnoren.aiolos.util.ProcessUtils;
import com.ralbetec.jalnoren.base.BBHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * Entry of the Aiolos analytics SDK: starts its parts and takes the app's calls.
 */
public class Aiolos {

    /**
     * Built eagerly, so getInstance needs no lock; startup itself is synchronized.
     */
    private static final Aiolos INSTANCE = new Aiolos();

    /**
     * Set by startup and used as the gate of every public recording call; nothing in this class
     * sets it back to false.
     */
    private boolean started;

    private Aiolos() {
    }

    public static Aiolos getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK once per application: configuration, session, storage, trackers, the activity
     * lifecycle and the crash hook.
     */
    public synchronized void startup(AiolosConfigBuild config) {
        Application app = (Application) BBHelper.getAppContext().getApplicationContext();
        // A second call with the same application returns here, while a different application
        // instance passes this check and runs the whole start-up again.
        if (started && app == AiolosSdk.getInstance().getApplication()) {
            return;
        }
        started = true;
        // The application must be stored before AppConfig2.load, which reads its context from
        // AiolosSdk and loads nothing while that context is null.
        AiolosSdk.getInstance().setApplication(app);
        // setConfig and load must run before the trackers, because AppConfig2.version, which is
        // passed to AccountCache below, is filled by load.
        AppConfig2.setConfig(config);
        AppConfig2.load();
        OperationDaysHelper.markStartTime();
        // Each start-up that passes the guard opens a fresh session id.
        AiolosSdk.getInstance().initSessionId();

        String appKey = config.getAppKey();
        String channel = config.getChannel();
        Database.getInstance().init(app);
        OkHttpHelper.getInstance().setContext(app);
        AppInfoHolder.getInstance().setAppInfo(app, appKey, channel);
        DeviceInfoLogic.getInstance().init(app, AppConfig2.bid, channel);
        DeviceIdLogic.getInstance().setContext(app);
        DeviceIdLogic.getInstance().init();
        EventManager.getInstance().init(app, null, null);
        EventReporter.getInstance().init(app, appKey, channel);
        EventReporter.getInstance().initContext(app);
        EventReporter.getInstance().registerListener(PageTrackingManager.getInstance().getLifecycleListener());
        AccountCache.getInstance().init(app, appKey, AppConfig2.version);
        PageTrackingManager.getInstance().init(app, appKey, channel);
        ModuleTracker.getInstance().init(app, null, null);
        FlowTracker.getInstance().init(app, null, null);
        UserTagManager.getInstance().init(app);
        SwitchManager.getInstance().init(app, appKey, channel);
        // Switches are fetched here, and the crash hook reads getSwitchConfig only at crash time,
        // reporting nothing while it is null.
        SwitchManager.getInstance().fetchSwitches();
        CrashReporter.getInstance().setContext(app);
        InitManager.getInstance().setContext(app);
        LifecycleTracker.getInstance().recordStartTime();

        // The callbacks are registered only when the app does not report lifecycle itself, and
        // onStart and onStop below act only in the opposite case, so each start and stop reaches
        // LifecycleTracker once.
        if (!config.isLifeCycleFromApp()) {
            app.registerActivityLifecycleCallbacks(new ActivityCallbacks());
        }
        installCrashHook(config.isHandleException());
        LogUtils.logInfo("【Aiolos】:startup " + appKey + " " + channel);
    }

    /**
     * Wraps whatever default handler was set before, so that earlier handler still runs after the
     * report unless handleException is true.
     */
    private void installCrashHook(final boolean handleException) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Any failure while reporting is caught and logged, so the previous handler below
                // is still reached.
                try {
                    SwitchManager.SwitchConfig switches = SwitchManager.getInstance().getSwitchConfig();
                    if (switches != null && switches.crashSwitch) {
                        StringWriter trace = new StringWriter();
                        throwable.printStackTrace(new PrintWriter(trace));
                        Context context = AiolosSdk.getInstance().getContext();
                        CrashReporter.getInstance().reportCrash(ProcessUtils.getProcessName(context),
                                String.valueOf(Process.myPid()), trace.toString(), thread.getName());
                    }
                } catch (Throwable e) {
                    Log.e("Aiolos", "crash report failed", e);
                }
                // previous is null when no default handler was set before, and then nothing more
                // runs after the report.
                if (!handleException && previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * Follows the activities started and stopped, to tell foreground from background.
     */
    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The simple class name labels the page, while the full name plus hashCode keys the
            // instance, so two open instances of one activity class stay apart.
            String name = activity.getClass().getSimpleName();
            LifecycleTracker.getInstance().onBeforeStart(name);
            LifecycleTracker.getInstance().onStart(name, activity.getClass().getName() + "@" + activity.hashCode());
            LifecycleTracker.getInstance().onAfterStart(name);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            String name = activity.getClass().getSimpleName();
            LifecycleTracker.getInstance().onBeforeStop(name);
            LifecycleTracker.getInstance().onStop(name, activity.getClass().getName() + "@" + activity.hashCode());
            LifecycleTracker.getInstance().onAfterStop(name);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Activity start and stop as told by the app, when the app reports lifecycle itself.
     */
    public void onStart(String name) {
        // The app-given name serves as both label and instance key, so two screens reported under
        // the same name share one key.
        if (started && AppConfig2.getConfig().isLifeCycleFromApp()) {
            LifecycleTracker.getInstance().onStart(name, name);
        }
    }

    public void onStop(String name) {
        if (started && AppConfig2.getConfig().isLifeCycleFromApp()) {
            LifecycleTracker.getInstance().onStop(name, name);
        }
    }

    /**
     * Flushes everything on exit; the listener runs when both exit reports have answered.
     */
    public void onExit(Runnable onReported) {
        // Before startup there is nothing to flush, so the listener runs at once on the calling
        // thread.
        if (!started) {
            if (onReported != null) {
                onReported.run();
            }
            return;
        }
        // The listener is armed before LifecycleTracker.onExit runs, so an exit report that
        // answers from within that call still finds it.
        AiolosSdk.getInstance().awaitExitReports(onReported);
        LifecycleTracker.getInstance().onExit();
    }

    public void initDevice() {
        if (started) {
            InitManager.getInstance().init();
        }
    }

    /**
     * Cuts an argument to eventArgLength characters: with the default of 512, a 600-character
     * argument keeps its first 512. Null, shorter strings and a limit of 0 or less pass through
     * unchanged.
     */
    private String cutArg(String arg) {
        int max = AppConfig2.getConfig().getEventArgLength();
        if (arg != null && max > 0 && arg.length() > max) {
            return arg.substring(0, max);
        }
        return arg;
    }

    public void recordEvent(String eventId) {
        if (started) {
            EventManager.getInstance().recordEvent(eventId);
        }
    }

    public void recordEvent(String eventId, String arg1) {
        // A null arg2 reaches EventManager as null, because cutArg passes null through.
        recordEvent(eventId, arg1, null);
    }

    public void recordEvent(String eventId, String arg1, String arg2) {
        if (started) {
            EventManager.getInstance().recordEventWithArgs(eventId, cutArg(arg1), cutArg(arg2));
        }
    }

    public void startEvent(String eventId, String arg1, String arg2) {
        if (!started) {
            return;
        }
        // The plain timed event is used only when both arguments are null; one non-null argument
        // takes the argument path with the other left null.
        if (arg1 == null && arg2 == null) {
            EventManager.getInstance().startTimedEvent(eventId, false);
        } else {
            EventManager.getInstance().startTimedEventWithArgs(eventId, cutArg(arg1), cutArg(arg2), false);
        }
    }

    /**
     * Ends the timed event whose key starts with the id.
     */
    public void endEvent(String eventId) {
        if (started) {
            EventManager.getInstance().endEvent(eventId);
        }
    }

    /**
     * Ends the timed event with exactly this id and arguments.
     */
    public void endEventAction(String eventId, String arg1, String arg2) {
        if (!started) {
            return;
        }
        // The end call is chosen by the arguments. Both null ends by id alone, and a null arg2
        // alone uses the one-argument end. A null arg1 with arg2 set falls to the two-argument end
        // with arg1 still null.
        if (arg1 == null && arg2 == null) {
            EventManager.getInstance().endEventAction(eventId);
        } else if (arg2 == null) {
            EventManager.getInstance().endEventActionArg1(eventId, cutArg(arg1));
        } else {
            EventManager.getInstance().endEventActionWithArgs(eventId, cutArg(arg1), cutArg(arg2));
        }
    }

    /**
     * Counts the event; the counts are merged into the events when the app goes to background.
     */
    public void calculateEvent(String eventId, String arg1, String arg2, int count) {
        if (!started) {
            return;
        }
        // With both arguments null the count is kept by id; otherwise both go through cutArg, and
        // a null one stays null.
        if (arg1 == null && arg2 == null) {
            EventManager.getInstance().recordCalcValue(eventId, count);
        } else {
            EventManager.getInstance().recordCalcEvent(eventId, cutArg(arg1), cutArg(arg2), count);
        }
    }

    /**
     * Flow values are passed on as they are, not through cutArg.
     */
    public void startTrack(String category, String action, String label) {
        if (started) {
            FlowTracker.getInstance().recordFlow(category, action, label);
        }
    }

    public void startTrack(String category, String action, Map<String, String> parameters) {
        if (started) {
            FlowTracker.getInstance().recordFlowWithAims(category, action, parameters);
        }
    }

    /**
     * A cs value goes to the account, to the open modules and to the session fields.
     */
    public void setCS(String key, String value) {
        if (!started) {
            return;
        }
        // The same pair goes to all three stores in turn, with no cutting or null check here.
        AccountCache.getInstance().setAccountField(key, value);
        ModuleTracker.getInstance().putCsValue(key, value);
        EventReporter.getInstance().putSessionValue(key, value);
    }

    public void enterModule(String moduleName) {
        if (started) {
            ModuleTracker.getInstance().enterModule(moduleName);
        }
    }

    public void exitModule(String moduleName) {
        if (started) {
            ModuleTracker.getInstance().onModuleExit(moduleName);
        }
    }

    public void viewActivating(String screenName, String viewName) {
        if (started) {
            // A null view name is turned into an empty string before it is passed on.
            PageTrackingManager.getInstance().onViewActivating(screenName, viewName == null ? "" : viewName);
        }
    }

    public void loginAction(long accountId, String signature, int vipType, long vipStartTime, long vipEndTime) {
        if (started) {
            InitManager.getInstance().recordEvent(accountId, signature, vipType, vipStartTime, vipEndTime);
        }
    }

    /**
     * User tags are kept for the upload and sent to the backend with the login signature.
     */
    public void setUserTagParams(Map<String, String> params) {
        // A null map is ignored. The tags are kept first and then recorded with
        // AppConfig2.accountId, which setConfig took from the start-up settings.
        if (!started || params == null) {
            return;
        }
        UserTagManager.getInstance().addTags(params);
        InitManager.getInstance().recordMapEvent(AppConfig2.accountId,
                InitManager.getInstance().getIdReporter().getLoginSignature(), params);
    }

    public void setTag(String key, String value) {
        if (started) {
            EventReporter.getInstance().recordKeyValue(key, value);
        }
    }

    public void setTofKey(String key, String value) {
        if (started) {
            EventReporter.getInstance().saveEventData(key, value);
        }
    }

    /**
     * This call is not gated by started, and the order changes when the ids are handed on: aaid
     * comes before vaid.
     */
    public void setMsaData(String oaid, String vaid, String aaid) {
        InitManager.getInstance().setMsaIds(AiolosSdk.getInstance().getContext(), oaid, aaid, vaid);
    }

    /**
     * Also not gated: the value is kept in AppConfig2 at once and written to DeviceInfo only once
     * an application is set.
     */
    public void setOaid(String oaid) {
        AppConfig2.oaid = oaid;
        Context context = AiolosSdk.getInstance().getContext();
        if (context != null) {
            DeviceInfo.setOaid(context, oaid);
        }
    }

    public void setAppSetId(String appSetId) {
        if (started) {
            InitManager.getInstance().setAppSetId(appSetId);
        }
    }

    /**
     * Only stored, in AppConfig2.gid.
     */
    public void setGoogleAppInstanceId(String instanceId) {
        AppConfig2.gid = instanceId;
    }

    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        InitManager.getInstance().saveHuaweiPromoteData(channel, clickTime, installCompleteTime, trackId);
    }

    /**
     * Each device getter returns an empty string while no application is set, that is, before
     * startup.
     */
    public String getAndroidId() {
        Context context = AiolosSdk.getInstance().getContext();
        return context == null ? "" : DeviceInfo.getAndroidId(context);
    }

    public String getImei() {
        Context context = AiolosSdk.getInstance().getContext();
        return context == null ? "" : DeviceInfo.getCachedImei(context);
    }

    public String getMac() {
        Context context = AiolosSdk.getInstance().getContext();
        return context == null ? "" : DeviceInfo.getCachedMacAddress(context);
    }

    public String getSerial() {
        Context context = AiolosSdk.getInstance().getContext();
        return context == null ? "" : DeviceInfo.getSerialNumber(context);
    }

    /**
     * These values come straight from AppConfig2 and keep their empty defaults until something
     * sets them.
     */
    public String getDeviceId() {
        return AppConfig2.deviceId;
    }

    public String getOaid() {
        return AppConfig2.oaid;
    }

    public String getAaid() {
        return AppConfig2.aaid;
    }

    public String getVaid() {
        return AppConfig2.vaid;
    }

    /**
     * A new OpenIdIdentity is built on each call.
     */
    public String getOpenId() {
        if (AiolosSdk.getInstance().getContext() == null) {
            return "";
        }
        return new OpenIdIdentity().get();
    }

    /**
     * The device init data the backend returned, as JSON; empty before the first init report.
     */
    public String getDeviceInitInfo() {
        if (AiolosSdk.getInstance().getContext() == null) {
            return "";
        }
        // A null read is turned into an empty string, so callers never get null.
        String data = CacheStore.getInstance().readData();
        return data == null ? "" : data;
    }

    public Map<String, String> getHeader() {
        return HeaderUtil.getHeaderMap();
    }

    /**
     * A/B tests: the tree holds no A/B test service, so no plan is ever assigned and callers get
     * their default.
     */
    public void requestABTest(String configKey, String configPlan) {
        LogUtils.logInfo("【ABTest】:request " + configKey);
    }

    public String getABTestResult(String configKey, String defaultValue) {
        return defaultValue;
    }
}
