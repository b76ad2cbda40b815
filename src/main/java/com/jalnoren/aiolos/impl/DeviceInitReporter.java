/*
 * Sends a device-init request whose only entry copies the given bean's session ID and create date
 * with zeroed durations, adding any stored Huawei promote info and the ad channel, as an encrypted
 * POST. On resultCode "0" it clears the sent promote info, stores the returned initdata in
 * CacheStore, notifies the configured device-init callback once, and then starts the device
 * report. The requesting flag blocks overlapping sends, and pendingBean keeps the last built entry
 * so that retries and retryPending can resend it. Failures go through retryInit, which reschedules
 * the send up to three times and then falls back to the device report if init data is already
 * cached.
 */
package com.jalnoren.aiolos.impl;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.analytics.InitManager;
import com.jalnoren.aiolos.analytics.FlowTracker;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.data.Database;
import com.jalnoren.aiolos.event.EventReporter;
import com.jalnoren.aiolos.interfaces.DbReadyListener;
import com.jalnoren.aiolos.interfaces.Task2;
import com.jalnoren.aiolos.network.OkHttpHelper;
import com.jalnoren.aiolos.pojo.DeviceInitData;
import com.jalnoren.aiolos.pojo.UploadBean;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.report.InitReporter;
import com.jalnoren.aiolos.util.DelayedRunner;
import com.jalnoren.aiolos.util.KeyCache;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.NetworkUtils2;
import com.jalnoren.aiolos.util.PrefsHelper;
import com.jalnoren.aiolos.util.SignedApiUrls;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * <p>设备初始化上报，含重试与响应解密逻辑。
 */
public class DeviceInitReporter implements InitReporter {

    /**
     * Delayed retries left; the delayed task decrements it. Starting from 3, the first three
     * failures each schedule a resend (2, 1, 0 left), and the fourth failure resets it to 3 so a
     * later reportInit gets a fresh budget.
     */
    private int retryCount = 3;
    /**
     * Stays true while a delayed retry is waiting, because retryInit clears it only inside the
     * delayed task; the device reporter reads it through isRequesting and defers during that time.
     */
    private boolean requesting;
    /**
     * Reset on each send, so the success path removes HUAWEI_PROMOTE_INFO only when this request
     * actually carried it.
     */
    private boolean hasHuaweiPromote;
    /**
     * Set only once a callback is configured, so a callback registered later can still be notified
     * by a later success.
     */
    private boolean notifiedExternal;
    /**
     * Holds the copy built in reportInit, not the caller's bean; resending it produces the same
     * payload because it already carries the session ID and create date.
     */
    private UserActiveBean pendingBean;

    /**
     * 延迟重试初始化上报；次数用尽后重置计数，并在已有缓存数据时触发设备报道。
     */
    private void retryInit() {
        // Status 0 is written on every failure path, and only the success path sets it to 1.
        InitManager.getInstance().getActiveInfo().updateStatus(0);
        if (retryCount <= 0) {
            retryCount = 3;
            requesting = false;
            // When retries are used up, stored activity can still be uploaded using init data
            // cached by an earlier success.
            if (!TextUtils.isEmpty(CacheStore.getInstance().readData())) {
                InitManager.getInstance().getDeviceReporter().report();
            }
            return;
        }
        // Clearing requesting just before resending keeps the reportInit guard from rejecting the
        // retry itself.
        DelayedRunner.runDelayed(new Task2() {
            @Override
            public void run() {
                retryCount -= 1;
                requesting = false;
                reportInit(pendingBean);
            }
        });
    }

    /**
     * 保存上次上报时间。
     */
    private void saveLastReportTime() {
        PrefsHelper.putLongPref("AIOLOS_DEVICE_INIT_LAST_REPORT", System.currentTimeMillis());
    }

    /**
     * 仅在首次获取到初始化数据时记录保存时间，后续调用不会覆盖。
     *
     * @param data 初始化数据
     */
    private void saveInitData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The save time is written only while the pref is still 0, so it keeps the first arrival
        // of init data; later successes still refresh CacheStore but not this timestamp.
        long existing = PrefsHelper.getLongPref("AIOLOS_DEVICE_INIT_DATA_SAVE", 0L);
        if (existing == 0L) {
            PrefsHelper.putLongPref("AIOLOS_DEVICE_INIT_DATA_SAVE", System.currentTimeMillis());
        }
    }

    /**
     * 上报设备初始化信息到服务端。
     */
    public void reportInit(UserActiveBean bean) {
        // A null bean returns before requesting is set, so it leaves no lock behind.
        if (bean == null) {
            return;
        }
        if (requesting) {
            LogUtils.logInfo("【初始化报道】:正在提交");
            return;
        }
        requesting = true;
        // The init entry sends no accumulated time, only the session identity with isUpdate 0.
        UserActiveBean initBean = new UserActiveBean();
        initBean.setIsUpdate(0);
        initBean.setSessionID(bean.getSessionID());
        initBean.setCreateDate(bean.getCreateDate());
        initBean.setSeconds(0L);
        initBean.setTotalSeconds(0L);
        List<UserActiveBean> beanList = new ArrayList<>();
        beanList.add(initBean);
        UploadBean uploadBean = new UploadBean();
        uploadBean.setList(beanList);
        hasHuaweiPromote = false;
        String promoteInfo = PrefsHelper.getStringPref("HUAWEI_PROMOTE_INFO", "");
        if (!TextUtils.isEmpty(promoteInfo)) {
            uploadBean.setPromoteHuawei(promoteInfo);
            hasHuaweiPromote = true;
        }
        String adChannel = InitManager.getInstance().getAdChannel();
        if (!TextUtils.isEmpty(adChannel)) {
            uploadBean.setFunctionCode(adChannel);
        }
        String json = new Gson().toJson(uploadBean);
        // This is set before the network and database checks, so those early exits still leave an
        // entry for retryPending to resend.
        pendingBean = initBean;
        LogUtils.logInfo("【初始化报道】:list = " + json);
        // With no network, no retry is scheduled; the send waits for a later reportInit or
        // retryPending call.
        if (!NetworkUtils2.isNetworkAvailable(AiolosSdk.getInstance().getContext())) {
            LogUtils.logInfo("【初始化报道】:无网络");
            requesting = false;
            return;
        }
        // requesting is cleared before the listener is registered, so the reportInit reached
        // through retryPending is not rejected as a duplicate.
        if (Database.getInstance().isNotReady()) {
            LogUtils.logInfo("【初始化报道】:数据库未准备好");
            requesting = false;
            Database.getInstance().whenReady(new DbReadyListener() {
                @Override
                public void onDbReady() {
                    retryPending();
                }
            });
            return;
        }
        OkHttpHelper.getInstance().postEncrypted(SignedApiUrls.getDeviceInitUrl(), json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logInfo("【初始化报道】:deviceInit onFailure = " + e.getMessage());
                EventReporter.reportWithPrefix("dev_init_1004", e.getMessage());
                retryInit();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        String responseData = response.body().string();
                        LogUtils.logInfo("【初始化报道】:responseData：" + responseData);
                        String data = responseData;
                        // With request encoding on, the body is AES-decrypted with the first
                        // cached key before parsing; otherwise it is parsed as received.
                        if (AppConfig2.getConfig().isEnCodeRequestData()) {
                            data = AesCipher.decryptAes(data, KeyCache.getFirstKey());
                        }
                        LogUtils.logInfo("【初始化报道】:decodeStr：" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        LogUtils.logInfo("【初始化报道】:jsonObject：" + jsonObject.toString());
                        String resultCode = jsonObject.optString("resultCode");
                        // A missing resultCode gives "" from optString and, like any non-"0"
                        // value, is reported as dev_init_1007 and retried.
                        if (resultCode.equalsIgnoreCase("0")) {
                            if (hasHuaweiPromote) {
                                PrefsHelper.removePref("HUAWEI_PROMOTE_INFO");
                                InitManager.getInstance().markHuaweiPromoteSaved();
                                LogUtils.logInfo("【初始化报道】:已设置华为分包信息，上报成功删除本地信息");
                            }
                            FlowTracker.getInstance().markPostActed(AiolosSdk.getInstance().getContext());
                            InitManager.getInstance().getActiveInfo().updateStatus(1);
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            // If "data" or "initdata" is absent, optJSONObject returns null and
                            // toString throws, which the catch below reports as dev_init_1006 and
                            // retries.
                            String initData = dataObject.optJSONObject("initdata").toString();
                            LogUtils.logInfo("【初始化报道】:获取设备初始化数据：" + initData);
                            saveInitData(initData);
                            saveLastReportTime();
                            if (!TextUtils.isEmpty(initData)) {
                                CacheStore.getInstance().saveData(initData);
                            }
                            String promoteUrl = dataObject.optString("promoteUrl");
                            LogUtils.logInfo("【初始化报道】:获取promoteUrl：" + promoteUrl);
                            notifyExternal(promoteUrl);
                            // This is cleared before report() runs, because the device reporter
                            // skips its run while isRequesting is true.
                            requesting = false;
                            if (!TextUtils.isEmpty(CacheStore.getInstance().readData())) {
                                InitManager.getInstance().getDeviceReporter().report();
                            }
                        } else {
                            EventReporter.reportWithPrefix("dev_init_1007", String.valueOf(resultCode));
                            retryInit();
                        }
                    } else {
                        LogUtils.logInfo("【初始化报道】:deviceInit onResponse !response.isSuccessful()" + response.message());
                        EventReporter.reportWithPrefix("dev_init_1005", String.valueOf(response.code()));
                        retryInit();
                    }
                } catch (Exception e) {
                    EventReporter.reportWithPrefix("dev_init_1006", e.getMessage());
                    e.printStackTrace();
                    retryInit();
                }
            }
        });
    }

    /**
     * 重试挂起的初始化请求。
     */
    public void retryPending() {
        UserActiveBean pending = pendingBean;
        if (pending == null) {
            return;
        }
        reportInit(pending);
    }

    /**
     * 通知外部初始化报道结束。
     *
     * @param promoteUrl 推广链接
     */
    private void notifyExternal(String promoteUrl) {
        if (notifiedExternal) {
            LogUtils.logInfo("【初始化报道】:已通知外部");
            return;
        }
        if (AppConfig2.getConfig().getIDeviceInitCallback() != null) {
            String json = "";
            if (!TextUtils.isEmpty(promoteUrl)) {
                DeviceInitData deviceInitData = new DeviceInitData();
                deviceInitData.setPromoteUrl(promoteUrl);
                json = new Gson().toJson(deviceInitData, DeviceInitData.class);
            }
            // The callback gets an empty string when no promoteUrl came back, otherwise the
            // DeviceInitData JSON holding it.
            AppConfig2.getConfig().getIDeviceInitCallback().onSuccess(json);
            notifiedExternal = true;
            LogUtils.logInfo("【初始化报道】:通知外部初始化报道结束");
        }
    }

    /**
     * 是否正在请求中。
     *
     * @return 是否正在请求中
     */
    public boolean isRequesting() {
        return requesting;
    }
}
