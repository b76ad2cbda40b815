/*
 * Turns app background and exit transitions into a session event and an upload of all cached
 * events. onEnterBackground and onExit add the foreground seconds to a stored running total, fill
 * currentSession, queue it through EventManager and then call startUpload. startUpload checks the
 * network and init data; upload then encrypts app, device and cached events into one form post,
 * and a reply with status "1" clears this and the other trackers' caches. isUploading keeps one
 * request in flight, and pendingCallback with uploadStage 3 lets the exit path learn when its
 * upload finished or was skipped. On the next return to foreground, the stored total is handed to
 * the duration listener and zeroed. context must be set by init or initContext before any of this
 * runs.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.upload.PayloadBuilder;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.interfaces.IGetAppLastUseDurationListener;
import com.jalnoren.aiolos.interfaces.LifecycleListener;
import com.jalnoren.aiolos.interfaces.ReportCallback;
import com.jalnoren.aiolos.network.HttpManager;
import com.jalnoren.aiolos.pojo.AppBean;
import com.jalnoren.aiolos.pojo.DataBean;
import com.jalnoren.aiolos.pojo.DevBean;
import com.jalnoren.aiolos.pojo.EventBean;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.NetworkUtils2;
import com.jalnoren.aiolos.util.OperationDaysHelper;
import com.jalnoren.aiolos.util.PrefsHelper;
import com.jalnoren.aiolos.util.TimeUtils;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.safe.SafeBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class EventReporter {

    private Context          context;
    /**
     * Receives the accumulated foreground total on the next foreground; it may be null, in which
     * case the total is still zeroed.
     */
    private IGetAppLastUseDurationListener durationListener;
    /**
     * Preference key for foreground seconds summed over every background or exit since the last
     * delivery.
     */
    private String lastUseDurationKey = "aiolos_last_use_duration";//获取上次使用时长的key
    /**
     * Set in upload and cleared by resetUploadFlag in each response branch, or directly when the
     * cache is empty; while it is true, upload returns at once.
     */
    private boolean isUploading;
    /**
     * Keyed by class name, so registering a second instance of the same class replaces the first.
     */
    private Map<String, LifecycleListener> listeners = new HashMap<>();
    /**
     * Set before the work in reportSafeInfo, so safe info is attempted at most once per process
     * even if that attempt fails.
     */
    private boolean safeInfoSent = false;
    /**
     * Set only by onExit, and used by notifyCallback only while uploadStage is 3.
     */
    private ReportCallback pendingCallback;
    private int uploadStage;
    /**
     * Set only by initContext; markBaseUsed does nothing until then.
     */
    private boolean contextReady;

    /**
     * Turns currentSession into a type "10" event: its value is the session start time and its
     * extra is the foreground duration. After caching the event it merges and flushes, and an
     * error there is printed so the caller still goes on to upload.
     */
    private void recordSession() {
        if (currentSession != null) {
            EventBean eb = new EventBean();
            eb.setEventid(currentSession.getEventId());
            eb.setEventValue("" + currentSession.getEventValue());
            eb.setEventSessionid(currentSession.getSessionId());
            eb.setEventExtra("" + currentSession.getForegroundDuration());
            String eventType = "10";
            eb.setEventType(eventType);
            eb.setAppversion(AppConfig2.version);
            EventManager.getInstance().addToCache(eb);
            try {
                EventManager.getInstance().mergeCalcEvents();
                EventManager.getInstance().flushEvents();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A second call while a request is outstanding is logged and dropped. With no cached events,
     * the flag is reset directly without notifying pendingCallback.
     */
    private void upload() {
        if (isUploading) {
            LogUtils.logInfo("【事件】:正在提交");
            return;
        }
        isUploading = true;
        List<String> cached = EventManager.getInstance().getEventCache();
        if (cached != null && cached.size() > 0) {
            AppBean app = AppInfoHolder.getInstance().buildAppBean();
            DevBean dev = DeviceInfoLogic.getInstance().buildDevBean();
            DataBean db = new DataBean();
            db.setApp(app);
            db.setDev(dev);
            db.setEvents(cached);
            String data = PayloadBuilder.encryptPayload(context, db);
            Map<String, String> mp = new HashMap<>();
            mp.put("data", data);
            Callback resCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failure is reported under "1004"; "1005" covers non-2xx codes,
                    // "1006" exceptions while reading the reply, and "1007" any status other than
                    // "1".
                    com.jalnoren.aiolos.event.EventReporter.reportWithPrefix("1004", e.getMessage());
                    resetUploadFlag();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // isSuccessful is true only for HTTP codes 200 to 299.
                        boolean contains = response.isSuccessful();
                        if (contains) {
                            String reply = response.body().string();
                            JSONObject obj = new JSONObject(reply);
                            String status = obj.getString("status");
                            // Only status "1" counts as accepted. The event cache and the other
                            // trackers' caches are then cleared so the same data is not sent
                            // twice; any other status keeps them for the next attempt.
                            if ("1".equals(status)) {
                                EventManager.getInstance().clearCache();
                                ModuleTracker.getInstance().clearModuleCache();
                                AccountCache.getInstance().deleteCacheFile();
                                FlowTracker.getInstance().clearCacheFile();
                                PageTrackingManager.getInstance().clearCache();
                                UserTagManager.getInstance().clearCache();
                                LogUtils.logInfo("【example-aiolos】upload success!");
                                com.jalnoren.aiolos.event.EventReporter.report("成功");
                            } else {
                                com.jalnoren.aiolos.event.EventReporter.reportWithPrefix("1007", String.valueOf(status));
                            }
                            // Each branch ends in resetUploadFlag, which notifies the exit
                            // callback and releases the in-flight flag.
                            resetUploadFlag();
                        } else {
                            com.jalnoren.aiolos.event.EventReporter.reportWithPrefix("1005", String.valueOf(response.code()));
                            resetUploadFlag();
                        }
                    } catch (Exception e) {
                        com.jalnoren.aiolos.event.EventReporter.reportWithPrefix("1006", e.getMessage());
                        e.printStackTrace();
                        resetUploadFlag();
                    }
                }
            };
            String bid = "110336";
            HttpManager.getInstance().postForm("https://collect.example/event", mp, resCallback, bid);
        } else {
            isUploading = false;
        }
    }

    private EventReporter() {

    }


    /**
     * 回调上次使用时长并清零
     */
    private void reportLastUseDuration() {
        // The event is recorded on every call. The stored total is delivered only when positive:
        // after backgrounding for 30 and then 45 seconds, 75 goes to the listener and the key is
        // reset to 0.
        Aiolos.getInstance().recordEvent("app-83453d9998a24a0f821b456ecb907b78");
        long lastDuration = PrefsHelper.getLongWithContext(context, lastUseDurationKey, 0);
        if (lastDuration > 0) {
            if (durationListener != null) {
                durationListener.receive(lastDuration);
            }
            PrefsHelper.putLongWithContext(context, lastUseDurationKey, 0);
        }
    }

    /**
     * Mutable holder for the latest session; onEnterBackground and onExit overwrite all four
     * fields before recordSession reads them.
     */
    class EventRecord {
        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getEventId() {
            return eventId;
        }

        public long getEventValue() {
            return eventValue;
        }

        public long getForegroundDuration() {
            LogUtils.logInfo("【事件】:【统计时长】:在前台时长" + foregroundTime);
            return foregroundTime;
        }

        public void setEventValue(long eventValue) {
            this.eventValue = eventValue;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setForegroundTime(long foregroundTime) {
            this.foregroundTime = foregroundTime;
        }

        private String sessionId;
        private String eventId;
        private long eventValue;
        //统计时长
        private long   foregroundTime;

    }

    /**
     * Created by init, or lazily on background or exit if init was skipped; recordSession does
     * nothing while it is null.
     */
    private EventRecord currentSession;

    private static final EventReporter INSTANCE = new EventReporter();

    public static synchronized EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * When init data is missing, InitManager is asked to retry and no upload happens; otherwise
     * the result depends on whether a device id exists.
     */
    private boolean hasInitData() {
        String initData = CacheStore.getInstance().getInitData();
        if (TextUtils.isEmpty(initData)) {
            LogUtils.logInfo("【事件】:初始化数据不存在");
            InitManager.getInstance().getInitReporter().retryPending();
            return false;
        } else {
            LogUtils.logInfo("【事件】:初始化数据存在");
            return DeviceIdLogic.getInstance().hasDeviceId();
        }
    }

    /**
     * The callback is notified before the flag is cleared, so the flag is still true while the
     * callback runs.
     */
    private void resetUploadFlag() {
        notifyCallback(pendingCallback);
        isUploading = false;
    }

    /**
     * 通知API用户前后台切换
     */
    public void notifyLifecycle(boolean isBackgroundEnterForeground, long duration) {
        // Calls every registered listener in HashMap order, which is not registration order.
        if (listeners != null && listeners.size() > 0) {
            Iterator<Map.Entry<String, LifecycleListener>> itd = listeners.entrySet().iterator();
            while (itd.hasNext()) {
                Map.Entry<String, LifecycleListener> entry = itd.next();
                entry.getValue().onLifecycle(isBackgroundEnterForeground, duration);
            }
        }
    }

    /**
     * Replaces currentSession with an empty record and sets context, but does not set
     * contextReady.
     */
    public void init(Context context, String channel, String mode) {
        this.context = context;
        currentSession = new EventRecord();
    }

    /**
     * 应用在前台时长
     */
    private void notifyExit(long useTime) {
        if (listeners != null && listeners.size() > 0) {
            Iterator<Map.Entry<String, LifecycleListener>> itd = listeners.entrySet().iterator();
            while (itd.hasNext()) {
                Map.Entry<String, LifecycleListener> entry = itd.next();
                entry.getValue().onExitTime(useTime);
            }
        }
    }

    //冷启动App
    public void onAppForeground() {
        // A cold start delivers any stored duration and notifies listeners as a foreground switch
        // with duration 0.
        reportLastUseDuration();
        notifyLifecycle(true, 0);

    }

    /**
     * 记录自定义键值对信息
     */
    public void recordKeyValue(String key, String value) {
        PayloadBuilder.addTag(context, key, value);
    }

    /**
     * Writes "1" under "base_u_n" only after initContext and only for more than 10 foreground
     * seconds: 11 writes, 10 does not. It never clears the value.
     */
    private void markBaseUsed(long startup) {
        if (contextReady) {
            if (startup > 10) {
                PrefsHelper.putStringWithContext(context, "base_u_n", "1");
            }
        }
    }

    //热启动App
    public void onAppResumed(boolean isBackgroundEnterForeground, long duration) {
        // The stored duration is delivered only when the flag is true, but listeners are notified
        // either way.
        if (isBackgroundEnterForeground) {
            reportLastUseDuration();
        }
        notifyLifecycle(isBackgroundEnterForeground, duration);
    }

    /**
     * 安全信息上报
     */
    public void reportSafeInfo() {
        // The once-only flag is set before the try, so a failure in AppConfig2.load or in
        // serialization is not retried.
        if (!safeInfoSent) {
            safeInfoSent = true;
            try {
                AppConfig2.load();
                SafeBean sb = new SafeBean(
                        AppConfig2.safeValue1,
                        AppConfig2.safeValue2,
                        AppConfig2.safeValue3,
                        AppConfig2.safeValue4,
                        AppConfig2.safeValue5,
                        AppConfig2.safeValue6,
                        AppConfig2.safeValue7,
                        AppConfig2.safeValue8,
                        AppConfig2.safeValue9,
                        AppConfig2.safeValue10,
                        AppConfig2.safeValue11,
                        AppConfig2.safeValue12,
                        AppConfig2.safeValue13,
                        AppConfig2.safeValue14
                );
                // The Gson JSON of the SafeBean is recorded as the value of an event under a fixed
                // id.
                String safeCodeJson = new Gson().toJson(sb);
                String safeCode = "GC80F37FA_AF24_EE8E_C131_B77CCCB4064B";
                Aiolos.getInstance().recordEvent(safeCode, safeCodeJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储其他相关信息
     */
    public void saveEventData(String prefix, String eventData) {
        PayloadBuilder.addPushToken(context, prefix, eventData);
    }

    //进入后台
    public void onEnterBackground(long inForeground) {
        try {
            // Start of the session in seconds: with now at 1000 and 120 seconds in the foreground,
            // startup is 880.
            long startup = TimeUtils.getCurrentTimeSeconds() - inForeground;
            long lastDuration = PrefsHelper.getLongWithContext(context, lastUseDurationKey, 0) + inForeground;
            PrefsHelper.putLongWithContext(context, lastUseDurationKey, lastDuration);
            if (currentSession == null) {
                currentSession = new EventRecord();
            }
            currentSession.setEventValue(startup);
            currentSession.setSessionId(AiolosSdk.getInstance().getCurrentSessionId());
            currentSession.setEventId("app-234e475b42244c488f7b7c6c6a16dc6c");
            currentSession.setForegroundTime(inForeground);
            markBaseUsed(inForeground);
            recordSession();
            // Safe info is sent only for non-special channels with init enabled and an elapsed
            // time above 1000.
            boolean special = OperationDaysHelper.isSpecialChannel();
            if (!special && AppConfig2.getConfig().isEnableToInit()) {
                if (OperationDaysHelper.getElapsedTime() > 1000) {
                    reportSafeInfo();
                }
            }
            // Stage 2 means notifyCallback ignores pendingCallback on this path.
            startUpload(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在SDK退出前，尝试触发SDK内部一次数据提交
     */
    public void onExit(long exit, ReportCallback onReportCallback) {
        // Same steps as onEnterBackground, except that listeners get onExitTime first, no safe
        // info is sent, and the upload runs as stage 3 so the given callback is notified.
        try {
            long startup = TimeUtils.getCurrentTimeSeconds() - exit;
            this.notifyExit(exit);
            long lastDuration = PrefsHelper.getLongWithContext(context, lastUseDurationKey, 0) + exit;
            PrefsHelper.putLongWithContext(context, lastUseDurationKey, lastDuration);
            if (currentSession == null) {
                currentSession = new EventRecord();
            }
            currentSession.setEventValue(startup);
            currentSession.setSessionId(AiolosSdk.getInstance().getCurrentSessionId());
            currentSession.setEventId("app-234e475b42244c488f7b7c6c6a16dc6c");
            currentSession.setForegroundTime(exit);
            markBaseUsed(exit);
            recordSession();
            // Stored before startUpload so every early return there, and the later upload
            // response, can reach it.
            pendingCallback = onReportCallback;
            startUpload(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置获取应用上次使用时长的监听器
     *
     * @param listener 监听器
     */
    public void setDurationListener(IGetAppLastUseDurationListener listener) {
        durationListener = listener;
    }

    /**
     * 注册监听器
     */
    public void registerListener(LifecycleListener listener) {
        // Uses the runtime class name as the key; a null listener throws here.
        String clsName = listener.getClass().getName();
        listeners.put(clsName, listener);
    }

    /**
     * Unlike init, this enables markBaseUsed but leaves currentSession unchanged.
     */
    public void initContext(Context context) {
        this.context = context;
        contextReady = true;
    }

    /**
     * The stage is recorded first because notifyCallback reads it. With stage 3, no network,
     * missing init data or an exception each notify the callback at once instead of uploading.
     */
    public void startUpload(int stage) {
        uploadStage = stage;
        //当前网络不通
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            notifyCallback(pendingCallback);
            return;
        }
        try {
            boolean hasInitData = hasInitData();
            if (hasInitData) {
                String s = "开始";
                com.jalnoren.aiolos.event.EventReporter.report(s);
                upload();
            } else {
                notifyCallback(pendingCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyCallback(pendingCallback);
        }
    }

    /**
     * Stages other than 3 return silently. pendingCallback is never cleared, so a later stage-3
     * call can notify the same callback again.
     */
    private void notifyCallback(ReportCallback callback) {
        if (uploadStage != 3) {
            return;
        }
        if (callback != null) {
            callback.onReport("e");
        }
    }

    /**
     * 设置会话值
     */
    public void putSessionValue(String key, String val) {
        // Delegates storage to PayloadBuilder with this reporter's context.
        PayloadBuilder.applyCacheValue(context, key, val);
    }

    public void removeSessionValue(String key) {
        PayloadBuilder.clearCacheValue(context, key);
    }


}
