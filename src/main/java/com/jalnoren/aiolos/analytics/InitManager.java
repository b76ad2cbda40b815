/*
 * Drives the SDK's startup report. init reports at once, except when no cached config exists and
 * the channel's required ID (appSetId for special channels, OAID otherwise) is still missing; then
 * it waits 8 or 3 seconds. startInitReport runs its body at most once, whichever of the delayed
 * task, setMsaIds or setAppSetId reaches it first. reportInit then uses needsFullInit to pick a
 * full init report or a device report. The class also lazily creates and holds the reporters,
 * routes foreground durations to the UserActiveTimeTracker, and stores Huawei promotion data,
 * stashing it in memory until setContext provides a Context.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.impl.DeviceInitReporter;
import com.jalnoren.aiolos.impl.DeviceRegisterReporter;
import com.jalnoren.aiolos.impl.LoginActionImpl;
import com.jalnoren.aiolos.impl.PushTokenImpl;
import com.jalnoren.aiolos.impl.UpdateUserTagImpl;
import com.jalnoren.aiolos.interfaces.ActiveTimeCallback;
import com.jalnoren.aiolos.interfaces.ReportCallback;
import com.jalnoren.aiolos.interfaces.Task2;
import com.jalnoren.aiolos.pojo.PromoteInfoBean;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.util.DateUtils2;
import com.jalnoren.aiolos.util.DelayedRunner;
import com.jalnoren.aiolos.util.DeviceInfo;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.NetworkUtils2;
import com.jalnoren.aiolos.util.OperationDaysHelper;
import com.jalnoren.aiolos.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * SDK 初始化上报管理器。
 *
 * <p>负责"何时上报"的逻辑：
 * <ul>
 *   <li>判断必要数据是否就绪（缓存 + appSetId/oaid），未就绪时延迟上报</li>
 *   <li>根据注册时间与上次上报时间选择初始化报道或设备报道</li>
 *   <li>华为分包数据的暂存与保存</li>
 *   <li>前台时长上报</li>
 * </ul>
 */
public class InitManager {
    private static final InitManager INSTANCE = new InitManager();

    /**
     * Set by init; setMsaIds triggers the report only once this is true.
     */
    private boolean inited;

    /**
     * Guards startInitReport only; reportInit called from scheduleReport is not covered by it.
     */
    private boolean initStarted = false; // 是否已经开始初始化（防重复调用）


    private DeviceInitReporter initReporter; // 上报初始化数据

    private UserActiveTimeTracker activeInfo;  // 当日活跃信息

    private UpdateUserTagImpl statusReporter;

    private LoginActionImpl idReporter;

    private DeviceRegisterReporter deviceReporter;

    private PushTokenImpl eventReporter;

    private Context context;

    /**
     * JSON of promotion data received while context was null; restorePendingPromote writes it once
     * setContext runs.
     */
    private String huaweiPromoteData;


    private InitManager() {
    }

    /**
     * The required ID depends on the channel: special channels need appSetId and others need OAID.
     * MSA IDs never arrive for special channels because setMsaIds ignores them there.
     */
    private boolean isIdsMissing() {
        if (OperationDaysHelper.isSpecialChannel()) {
            return TextUtils.isEmpty(AppConfig2.appSetId); // 特殊渠道：AppSetId 未获取
        }
        return TextUtils.isEmpty(AppConfig2.oaid); // 普通渠道：OAID 未获取
    }

    /**
     * Does nothing without stashed data. If the saved flag is already set, the stash is discarded;
     * otherwise it is written, and the stash is left as is.
     */
    private void restorePendingPromote() {
        if (TextUtils.isEmpty(huaweiPromoteData)) return;
        LogUtils.logInfo("【TJINIT】:未初始化sdk时先设置华为参数");
        if (isHuaweiPromoteSaved()) {
            LogUtils.logInfo("【TJINIT】:已经设置华为分包数据");
            huaweiPromoteData = "";
            return;
        }
        saveHuaweiPromote(huaweiPromoteData); // 已暂存数据，立即写入 SharedPrefs
    }

    private void saveHuaweiPromote(String data) {
        LogUtils.logInfo("【TJINIT】:华为分包数据:" + data);
        PrefsHelper.putStringPref("HUAWEI_PROMOTE_INFO", data);
    }

    /**
     * createBeanIfNeeded runs before reportInit so that the tracker's current bean exists when a
     * full init report reads it.
     */
    private void startInitReport() {
        if (initStarted) return; // 防重复调用
        initStarted = true;
        getActiveInfo().createBeanIfNeeded(); // 加载进入前后台数据
        reportInit();
    }

    public synchronized static InitManager getInstance() {
        return INSTANCE;
    }

    private void reportInit() {
        UserActiveTimeTracker activeInfo;
        // When the config disables init, neither report is sent.
        if (!AppConfig2.getConfig().isEnableToInit()) {
            return;
        }
        if (needsFullInit()) {
            LogUtils.logInfo("【TJINIT】:进行初始化报道");
            activeInfo = getActiveInfo();
            UserActiveBean userActiveBean = activeInfo.getCurrentBean();
            getInitReporter().reportInit(userActiveBean);
        } else {
            LogUtils.logInfo("【TJINIT】:进行设备报道");
            getDeviceReporter().report();
        }
    }

    /**
     * Returns true for the full init report and false for the device report. The device report is
     * chosen only when the cache exists, a registration time is known and is not today, and the
     * last report date is today. Example: a cached config, registration yesterday and a last
     * report stamped today give false. The same case with no last-report stamp, or one from an
     * earlier day, gives true.
     */
    private boolean needsFullInit() {
        String uploadedConfig = CacheStore.getInstance().getCachedData(); // 读取缓存的上报过的config
        if (TextUtils.isEmpty(uploadedConfig)) { // 没有缓存的配置 要初始化逻辑
            return true;
        } else {
            // When the dedicated registration-time preference is empty, it is recovered once from
            // the cached config's "deviceRegister" string and saved, so later calls skip the JSON
            // parse. A value that is not a number makes Long.parseLong throw.
            long lastDataTime = PrefsHelper.getLongPref("AIOLOS_DEVICE_INIT_DATA_SAVE", 0L);
            if (lastDataTime == 0) {
                Type mapType = new TypeToken<Map<String, String>>() {
                }.getType();
                Map stringStringMap = (Map) new Gson().fromJson(uploadedConfig, mapType); // 解析JSON字符串
                if (stringStringMap != null && stringStringMap.containsKey("deviceRegister")) {
                    String timestamp = (String) stringStringMap.get("deviceRegister"); // 提取时间戳字段
                    if (timestamp != null) {
                        lastDataTime = Long.parseLong(timestamp); // 存入新的key，后续可直接使用
                        PrefsHelper.putLongPref("AIOLOS_DEVICE_INIT_DATA_SAVE", lastDataTime);
                    }
                }
            }
            if (lastDataTime == 0) {
                return true; // 缓存时间无效，需要初始化
            } else {
                // Days are compared as formatted date strings, so any two times on the same
                // DateUtils2 day count as equal.
                String todayDate = DateUtils2.formatDate(System.currentTimeMillis());
                String lastDate = DateUtils2.formatDate(lastDataTime);
                if (TextUtils.equals(todayDate, lastDate)) {
                    return true; // 注册当天，走初始化报道
                } else {
                    long lastReportDay = PrefsHelper.getLongPref("AIOLOS_DEVICE_INIT_LAST_REPORT", 0L);
                    if (lastReportDay == 0L) {
                        return true;
                    } else {
                        String lastReportDay2 = DateUtils2.formatDate(lastReportDay);
                        if (TextUtils.equals(lastReportDay2, todayDate)) { // 本日已初始化过 不需要再走初始化
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
    }

    public boolean isHuaweiPromoteSaved() {
        // Reads the flag through the SDK's Context, not through this class's context field.
        Context context = AiolosSdk.getInstance().getContext();
        return PrefsHelper.getBooleanWithContext(context, "IS_ALREADY_SET_HUAWEI_PROMOTE_INFO", false); // 检查是否已设置过华为分包数据
    }

    public void init() {
        if (inited) {
            return;
        }
        inited = true;
        String cacheStore = CacheStore.getInstance().getCachedData();
        if (TextUtils.isEmpty(cacheStore) && isIdsMissing()) {
            LogUtils.logInfo("【TJINIT】:无缓存数据或者必要数据为空，等待必要数据");
            // Special channels wait 8000 ms and others 3000 ms for the missing ID. The task
            // reports even if the ID still has not arrived.
            long delay = OperationDaysHelper.isSpecialChannel() ? 8000L : 3000L;
            DelayedRunner.runAfter(new Task2() {
                @Override
                public void run() {
                    startInitReport();
                }
            }, delay);
        } else {
            LogUtils.logInfo("【TJINIT】:本地有数据，直接进行初始化报道");
            startInitReport();
        }
    }

    /**
     * Sets the flag that saveHuaweiPromoteData and restorePendingPromote check; saving the data
     * itself does not set it.
     */
    public void markHuaweiPromoteSaved() {
        Context context = AiolosSdk.getInstance().getContext();
        PrefsHelper.putBooleanWithContext(context, "IS_ALREADY_SET_HUAWEI_PROMOTE_INFO", true);
    }

    public UserActiveTimeTracker getActiveInfo() {
        if (activeInfo == null) {
            activeInfo = new UserActiveTimeTracker();
        }
        return activeInfo;
    }

    /**
     * The tracker becomes the reporter's callback, so the same UserActiveTimeTracker serves both.
     */
    public DeviceRegisterReporter getDeviceReporter() {
        if (deviceReporter == null) {
            deviceReporter = new DeviceRegisterReporter(); // 懒创建设备报道
            deviceReporter.setCallback(getActiveInfo());
        }
        return deviceReporter;
    }

    public LoginActionImpl getIdReporter() {
        Context context;
        if (idReporter == null) {
            context = AiolosSdk.getInstance().getContext();
            idReporter = new LoginActionImpl(context);
        }
        return idReporter;
    }

    public PushTokenImpl getErrorReporter() {
        Context context;
        if (eventReporter == null) {
            context = AiolosSdk.getInstance().getContext();
            eventReporter = new PushTokenImpl(context);
        }
        return eventReporter;
    }

    public UpdateUserTagImpl getMiscReporter() {
        if (statusReporter == null) {
            statusReporter = new UpdateUserTagImpl();
        }
        return statusReporter;
    }

    public DeviceInitReporter getInitReporter() {
        if (initReporter == null) {
            initReporter = new DeviceInitReporter();
        }
        return initReporter;
    }

    /**
     * Returns "ad" when OperationDaysHelper finds the ad SDK flag for the held Context, and an
     * empty string otherwise.
     */
    public String getAdChannel() {
        return OperationDaysHelper.hasAdSdkFlag(context) ? "ad" : "";
    }

    public void setContext(Context context) {
        this.context = context;
        restorePendingPromote(); // 必须在 context 可用后才能写入 SharedPrefs
    }

    public void logGaid(String gaid) {
        LogUtils.logInfo("【TJINIT】:获取Gaid数据,gaid=" + gaid);
    }

    /**
     * Durations above the session limit go through reportInit, which may still choose the device
     * report; shorter ones always send a device report. isPending first makes sure the tracker has
     * a current bean.
     */
    public void scheduleReport(boolean isPending, long foregroundSec) {
        if (isPending) getActiveInfo().createBeanIfNeeded();

        if (foregroundSec > OperationDaysHelper.getSessionLimit()) {
            reportInit();
        } else {
            getDeviceReporter().report();
        }
    }

    public void reportForeground(long totalSeconds) {
        // Only 1 to 21600 seconds (six hours) inclusive is accepted: 21600 is flushed to the
        // tracker, while 0 or 21601 is only logged.
        if (totalSeconds >= 1L && totalSeconds <= 21600L) {
            UserActiveTimeTracker activeInfo = getActiveInfo();
            activeInfo.flushDuration(totalSeconds);
        } else {
            LogUtils.logInfo("【TJINIT】:在前台时间小于1s获大于6小时，属于无效数据，不执行设备报道");
        }
    }

    public void reportWithCallback(long duration, final ReportCallback callback) {
        if (duration >= 1L && duration <= 21600L) {
            // The callback is set on the shared tracker before flushing, so it replaces any
            // earlier one. For rejected durations the caller still gets "f" immediately.
            getActiveInfo().setCallback(new ActiveTimeCallback() {
                @Override
                public void onActiveTime() {
                    if (callback != null) {
                        callback.onReport("f");
                    }
                }
            });
            getActiveInfo().flushDuration(duration);
        } else {
            LogUtils.logInfo("【TJINIT】:在前台时间小于1s获大于6小时，属于无效数据，直接退出");
            if (callback != null) {
                callback.onReport("f");
            }
        }
    }

    public void recordEvent(long userId, String token, int daysUsed, long usageStart, long usageEnd) {
        getIdReporter().setLoginInfo(userId, token, daysUsed, usageStart, usageEnd);
    }

    public void reportCount(String title, int count) {

        // Skipped silently without a network, as recordMapEvent is below.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            return; // 无网络时跳过推送报道
        }
        getErrorReporter().uploadPushToken(title, count);

    }

    public void recordMapEvent(long userId, String eventId, Map<String, String> params) {

        if (!NetworkUtils2.isNetworkAvailable(context)) {
            return;
        }

        getMiscReporter().updateUserTag(userId, eventId, params);
    }

    public void setMsaIds(Context context, String oaid, String vendorId, String flyme) {
        // Returns early on a null context or a special channel, leaving the stored IDs untouched.
        if (context == null) {
            return;
        }
        if (OperationDaysHelper.isSpecialChannel()) { // 特殊渠道不使用Msa数据
            return;
        }
        LogUtils.logInfo("【TJINIT】:外部主动设置Msa数据,oaid=" + oaid);
        AppConfig2.oaid = oaid;
        AppConfig2.aaid = vendorId;
        AppConfig2.vaid = flyme;
        DeviceInfo.setOaid(context, oaid);
        DeviceInfo.setAaid(context, vendorId);
        DeviceInfo.setVaid(context, flyme);
        // If init has not run yet, the values are only stored; init will then find the OAID
        // present and report without waiting.
        if (inited) {
            LogUtils.logInfo("【TJINIT】:已经在OnCreate进行初始化");
            startInitReport();
        } else {
            LogUtils.logInfo("【TJINIT】:未在OnCreate进行初始化");
        }
    }

    public void setAppSetId(String appSetId) {
        LogUtils.logInfo("【TJINIT】:获取appSetId数据,appSetId=" + appSetId);
        AppConfig2.appSetId = appSetId;
        DeviceInfo.setAppSetId(appSetId);
        // Unlike setMsaIds, this starts the report even before init has run.
        startInitReport();
    }

    public void saveHuaweiPromoteData(String channel, String reportTime, String deviceTime, String batchNo) {
        // The saved-flag check happens only when a context is held; without one, the data is
        // always stashed.
        if (context != null && isHuaweiPromoteSaved()) {
            LogUtils.logInfo("【TJINIT】:已经设置华为分包数据");
            return;
        }

        PromoteInfoBean promoteInfoBean = new PromoteInfoBean();
        promoteInfoBean.setVirtualChannel(channel);
        promoteInfoBean.setClickTime(reportTime);
        promoteInfoBean.setInstallCompleteTime(deviceTime);
        promoteInfoBean.setTrackId(batchNo);
        String jsonData = new Gson().toJson(promoteInfoBean); // 将推广信息对象序列化为JSON字符串
        if (context != null) {
            saveHuaweiPromote(jsonData); // 保存华为分包数据
        } else {
            huaweiPromoteData = jsonData; // 暂存json数据，等待setContext时write SharedPreferences
        }
    }
}
