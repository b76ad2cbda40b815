/*
 * Uploads locally stored activity rows once device-init data has been cached. report() first sends
 * the caller back to the init reporter if no init data is cached, and defers while init is in
 * flight. It then reads every database row on a pool thread, sends the rows inside XorCodec's
 * window merged per session, and deletes the rows outside the window separately. A "0" resultCode
 * deletes the sent rows and merges the response's data map over the cached init data. The
 * reporting flag blocks overlapping runs; once a run is under way its exits end in finishReport,
 * which also flushes the callback.
 */
package com.jalnoren.aiolos.impl;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.analytics.InitManager;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.data.Database;
import com.jalnoren.aiolos.event.EventReporter;
import com.jalnoren.aiolos.interfaces.ActiveTimeFlusher;
import com.jalnoren.aiolos.interfaces.DeleteCallback;
import com.jalnoren.aiolos.network.OkHttpHelper;
import com.jalnoren.aiolos.pojo.UploadBean;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.report.DeviceReporter;
import com.jalnoren.aiolos.report.merge.SessionMerger;
import com.jalnoren.aiolos.util.KeyCache;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.NetworkUtils2;
import com.jalnoren.aiolos.util.SignedApiUrls;
import com.jalnoren.aiolos.util.ThreadPoolManager;
import com.jalnoren.aiolos.util.XorCodec;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * <p>设备注册上报。
 */
public class DeviceRegisterReporter implements DeviceReporter {

    /**
     * Set in report() and cleared by finishReport or by the database-not-ready exit; while it is
     * true, report() returns without flushing.
     */
    private boolean reporting;
    /**
     * May be null; it is flushed when a run ends and when a run is deferred because init is in
     * flight.
     */
    private ActiveTimeFlusher callback;

    /**
     * 注册设备。
     *
     * @param beans 待上报的活跃数据
     */
    private void registerDevice(List<UserActiveBean> beans) {
        // Without a network the run ends at once, and the rows stay in the database for the next
        // run.
        if (!NetworkUtils2.isNetworkAvailable(AiolosSdk.getInstance().getContext())) {
            LogUtils.logInfo("【设备报道】:无网络");
            finishReport();
            return;
        }
        // An empty list, or a merge that yields no sessions, ends the run without a request.
        String json = buildUploadJson(beans);
        if (TextUtils.isEmpty(json)) {
            finishReport();
            return;
        }
        OkHttpHelper.getInstance().postEncrypted(SignedApiUrls.getRegisterUrl(), json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logInfo("【设备报道】:DevRegister onFailure = " + e.getMessage());
                recordEvent("1004", e.getMessage());
                finishReport();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Records how far response handling got and is sent as the "steps" event on error
                // paths. For example, a non-"0" resultCode gives "0_1_2_3_6", an HTTP error gives
                // "0_7", and invalid JSON gives "0_1_2".
                String steps = "0";
                try {
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();
                        steps += "_1";
                        LogUtils.logInfo("【设备报道】:responseData：" + responseBody);
                        String data = responseBody;
                        if (AppConfig2.getConfig().isEnCodeRequestData()) {
                            data = AesCipher.decryptAes(data, KeyCache.getFirstKey());
                        }
                        LogUtils.logInfo("【设备报道】:decodeStr：" + data);
                        steps += "_2";
                        JSONObject jsonObject = new JSONObject(data);
                        String resultCode = jsonObject.optString("resultCode");
                        steps += "_3";
                        if (resultCode.equalsIgnoreCase("0")) {
                            // Deletion runs on a pool thread while this callback thread goes on to
                            // merge the server data; the success path sends no steps event.
                            deleteUploaded(beans);
                            steps += "_4";
                            mergeServerData(jsonObject);
                        } else {
                            recordEvent("1007", resultCode);
                            steps += "_6";
                            recordEvent("steps", steps);
                            finishReport();
                        }
                    } else {
                        recordEvent("1005", String.valueOf(response.code()));
                        steps = "0_7";
                        recordEvent("steps", steps);
                        finishReport();
                    }
                } catch (Exception e) {
                    // A missing "data" object in mergeServerData also lands here, after the sent
                    // rows were already queued for deletion.
                    recordEvent("1006", e.getMessage());
                    e.printStackTrace();
                    recordEvent("steps", steps);
                    // The sent rows are deleted even when the response could not be handled;
                    // finishReport then comes from the deletion path, or is called directly if
                    // starting the deletion throws.
                    try {
                        deleteUploaded(beans);
                    } catch (Exception deleteError) {
                        deleteError.printStackTrace();
                        finishReport();
                    }
                }
            }
        });
    }

    /**
     * 删除已上报的数据。
     *
     * @param list 已上报的活跃数据
     */
    private void deleteUploaded(List<UserActiveBean> list) {
        // An empty or null list has nothing to delete and only ends the run.
        if (list == null || list.size() == 0) {
            finishReport();
            return;
        }
        LogUtils.logInfo("【设备报道】:删除开始");
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Only the rows in the list passed in are deleted.
                Database.getInstance().removeOld(list);
                // The count passed is the size of the list given, not a value returned by
                // removeOld.
                new DeleteCallback() {
                    @Override
                    public void onDeleted(long deletedCount) {
                        // With breakEnabled, finishReport waits for an extra pool task that logs
                        // the remaining rows and the time since deletion finished.
                        if (AppConfig2.breakEnabled) {
                            final long deleteStart = System.currentTimeMillis();
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    List<UserActiveBean> tempBeanList = Database.getInstance().queryAll();
                                    if (!tempBeanList.isEmpty()) {
                                        LogUtils.logInfo("【设备报道】:tempBeanList = " + new Gson().toJson(tempBeanList));
                                    } else {
                                        LogUtils.logInfo("【设备报道】:本地已无数据");
                                    }
                                    LogUtils.logInfo("【设备报道】:删除结束，耗时：" + (System.currentTimeMillis() - deleteStart));
                                    finishReport();
                                }
                            });
                        } else {
                            finishReport();
                        }
                    }
                }.onDeleted(list.size());
            }
        });
    }

    /**
     * 设置上报结束回调。
     *
     * @param callback 上报结束回调
     */
    public void setCallback(ActiveTimeFlusher callback) {
        this.callback = callback;
    }

    /**
     * 读取数据库中的活跃数据并上报，不在时间范围内的旧数据单独删除。
     */
    public void report() {
        // Without cached init data, the pending init entry is resent instead; reporting is never
        // set, so nothing needs clearing.
        if (TextUtils.isEmpty(CacheStore.getInstance().readData())) {
            LogUtils.logInfo("【设备报道】:缓存数据不存在，进行初始化请求");
            InitManager.getInstance().getInitReporter().retryPending();
            return;
        }
        // The callback is still flushed, even though the rows wait for the next report() call.
        if (InitManager.getInstance().getInitReporter().isRequesting()) {
            LogUtils.logInfo("【设备报道】:正在请求,下次再进行设备报道");
            ActiveTimeFlusher callback = this.callback;
            if (callback != null) {
                callback.flush();
            }
            return;
        }
        if (reporting) {
            LogUtils.logInfo("【设备报道】:正在提交");
            return;
        }
        reporting = true;
        // This exit clears the flag directly without finishReport, so the callback is not flushed.
        if (Database.getInstance().isNotReady()) {
            LogUtils.logInfo("【设备报道】:数据库未准备好");
            reporting = false;
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<UserActiveBean> beans = Database.getInstance().queryAll();
                if (beans == null || beans.isEmpty()) {
                    LogUtils.logInfo("【设备报道】:数据库中不存在数据");
                    finishReport();
                    return;
                }
                LogUtils.logInfo("【设备报道】:数据库中存在数据：" + new Gson().toJson(beans));
                List<UserActiveBean> reportBeans = new ArrayList<>();
                List<UserActiveBean> oldBeans = new ArrayList<>();
                // Each row goes to exactly one list. For example, of three rows with two inside
                // the window, two are uploaded and one is deleted without being sent.
                for (UserActiveBean bean : beans) {
                    if (XorCodec.isWithinWindow(bean.getCreateDate())) {
                        reportBeans.add(bean);
                    } else {
                        oldBeans.add(bean);
                    }
                }
                // The raw rows are passed along, so the deletion after success removes every
                // original row even though the upload carries merged sessions.
                registerDevice(reportBeans);
                // Out-of-window rows are removed in their own task whatever the upload's outcome.
                if (!oldBeans.isEmpty()) {
                    if (AppConfig2.breakEnabled) {
                        LogUtils.logInfo("【设备报道】:数据库存在旧数据：" + new Gson().toJson(oldBeans));
                    }
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            Database.getInstance().removeOld(oldBeans);
                        }
                    });
                }
            }
        });
    }

    /**
     * 记录事件。
     *
     * @param suffix  事件后缀
     * @param content 事件内容
     */
    private void recordEvent(String suffix, String content) {
        // Events are named with a prefix and suffix, for example "dev_register_1004" for a network
        // failure.
        EventReporter.reportWithPrefix("dev_register_" + suffix, content);
    }

    /**
     * 合并服务器数据。
     *
     * @param jsonObject 服务器数据
     */
    private void mergeServerData(JSONObject jsonObject) {
        String dataJson = jsonObject.optJSONObject("data").toString();
        if (TextUtils.isEmpty(dataJson)) {
            return;
        }
        Gson gson = new Gson();
        Map<String, String> serverData = gson.fromJson(dataJson, new TypeToken<Map<String, String>>() {
        }.getType());
        // Nothing is saved unless both the server map and the cached map are non-empty.
        if (serverData != null && !serverData.isEmpty()) {
            String localJson = CacheStore.getInstance().readData();
            if (!TextUtils.isEmpty(localJson)) {
                Map<String, String> localData = gson.fromJson(localJson, new TypeToken<Map<String, String>>() {
                }.getType());
                LogUtils.logInfo("【设备报道】:开始数据合并");
                if (localData != null && !localData.isEmpty()) {
                    // 服务端数据放在后面，覆盖本地值
                    Map<String, String> mergedData = new HashMap<>();
                    mergedData.putAll(localData);
                    mergedData.putAll(serverData);
                    String mergedJson = gson.toJson(mergedData);
                    LogUtils.logInfo("【设备报道】:合并结束，最终数据:" + mergedJson);
                    CacheStore.getInstance().saveData(mergedJson);
                }
            }
        }
    }

    /**
     * 构建上传 JSON。
     *
     * @param list 待上报的活跃数据
     * @return 上传 JSON
     */
    private String buildUploadJson(List<UserActiveBean> list) {
        if (list != null && !list.isEmpty()) {
            // Rows sharing a sessionID collapse into one. For example, two rows of one session
            // with 10 and 5 seconds become one with 15 seconds and the later row's totalSeconds;
            // entries follow HashMap order.
            Map<String, UserActiveBean> map = SessionMerger.mergeBySession(list);
            if (map.isEmpty()) {
                return "";
            }
            List<UserActiveBean> mergedList = new ArrayList<>();
            for (Map.Entry<String, UserActiveBean> map1 : map.entrySet()) {
                mergedList.add(map1.getValue());
            }
            UploadBean uploadBean = new UploadBean();
            uploadBean.setList(mergedList);
            String json = new Gson().toJson(uploadBean);
            LogUtils.logInfo("【设备报道】:最终上传数据 ：" + json);
            return json;
        } else {
            LogUtils.logInfo("【设备报道】:无数据上报");
            return "";
        }
    }

    /**
     * 上报结束。
     */
    private void finishReport() {
        // reporting is cleared after flush, so a report() reached from inside flush still sees the
        // run in progress and returns.
        ActiveTimeFlusher callback = this.callback;
        if (callback != null) {
            callback.flush();
        }
        reporting = false;
    }
}
