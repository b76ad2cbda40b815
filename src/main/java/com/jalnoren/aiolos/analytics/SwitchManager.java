/*
 * Holds the remote on/off flags for page tracking, crash and ANR collection. init builds a
 * SwitchConfig from preferences saved by earlier runs and keeps the context and app key.
 * fetchSwitches then asks the server at most once per instance, and a successful reply overwrites
 * both the in-memory flags and the saved preferences. isPageTrackingEnabled, which
 * PageTrackingManager checks before writing its cache, gives true in debug builds and otherwise
 * the current page tracking flag, or false before init.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.network.HttpManager;
import com.jalnoren.aiolos.util.GzipUtils;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.PrefsHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 开关管理者
 */
public class SwitchManager {

    private static final SwitchManager INSTANCE = new SwitchManager();
    /**
     * Null until init. The response handler writes its fields, so a reply that arrives before init
     * fails inside that handler's catch and is only logged.
     */
    private SwitchConfig switchConfig;
    /**
     * Set before the request is sent and never cleared, so a failed or ignored request is not
     * retried by this instance.
     */
    private boolean initialized;
    private Context context;
    private String appKey;

    private SwitchManager() {
    }

    public static synchronized SwitchManager getInstance() {
        return INSTANCE;
    }

    /**
     * Uses the context and app key stored by init. Exceptions while building the request are
     * printed and swallowed.
     */
    public void fetchSwitches() {
        try {
            requestSwitches(context, appKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPageTrackingEnabled() {
        // Debug builds always report page tracking as enabled, whatever the remote flag says.
        if (AppConfig2.getInstance().isDebug()) {
            return true;
        }
        if (getSwitchConfig() == null) {
            return false;
        }
        return getSwitchConfig().pageTrackingSwitch;
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     */
    public void init(Context context, String appId, String channel) {
        try {
            switchConfig = new SwitchConfig(context);
            appKey = appId;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    /**
     * Mutable holder whose flags start false. Preference keys are "SwitchBean_" plus the field
     * name, the same keys requestSwitches writes.
     */
    public static class SwitchConfig {
        public boolean pageTrackingSwitch;//埋点开关
        public boolean crashSwitch;//崩溃开关
        public boolean anrSwitch;//ANR开关

        public SwitchConfig(Context ctx) {
            // Gives the page tracking flag saved by the last successful request, or false if none
            // was saved.
            pageTrackingSwitch = PrefsHelper.getBooleanWithContext(ctx, "SwitchBean_" + "pageTrackingSwitch", false);
            PrefsHelper.getBooleanWithContext(ctx, "SwitchBean_" + "crashSwitch", false);
            PrefsHelper.getBooleanWithContext(ctx, "SwitchBean_" + "anrSwitch", false);
        }
    }

    /**
     * 请求开关配置，只请求一次
     *
     * @param context 上下文对象
     */
    @SneakyThrows
    public void requestSwitches(Context context, String appId) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The body is JSON with the app key, the version and the device type, gzipped and
        // Base64-encoded into the single form field "data".
        JSONObject json = new JSONObject();
        // 设置 app_key.
        json.put("app_key", appId);
        json.put("version", AppConfig2.version);
        json.put("dvt", AppConfig2.deviceType);

        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("data", GzipUtils.compressToBase64(json.toString()));

        // The request is asynchronous. Failures are ignored, so the flags keep the values loaded
        // from preferences.
        HttpManager.getInstance().postForm("https://switch.example", reportMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null or non-2xx response leaves the current flags untouched.
                if (response == null || !response.isSuccessful()) {
                    return;
                }
                try {
                    String responseStr = response.body().string();
                    LogUtils.logInfoTagged("【开关】:", "responseStr:" + responseStr);
                    JSONObject jsonResult = new JSONObject(responseStr);
                    // Each flag is true only when its response field is the string "1". optString
                    // returns "" for a missing field, so a missing field turns the flag off and
                    // saves false. Example: {"status":"1"} turns page tracking on and crash and
                    // ANR off.
                    if ("1".equals(jsonResult.optString("status"))) {
                        switchConfig.pageTrackingSwitch = true;
                        PrefsHelper.putBooleanWithContext(context, "SwitchBean_" + "pageTrackingSwitch", true);
                    } else {
                        switchConfig.pageTrackingSwitch = false;
                        PrefsHelper.putBooleanWithContext(context, "SwitchBean_" + "pageTrackingSwitch", false);
                    }
                    if ("1".equals(jsonResult.optString("crash_switch"))) {
                        switchConfig.crashSwitch = true;
                        PrefsHelper.putBooleanWithContext(context, "SwitchBean_" + "crashSwitch", true);
                    } else {
                        switchConfig.crashSwitch = false;
                        PrefsHelper.putBooleanWithContext(context, "SwitchBean_" + "crashSwitch", false);
                    }
                    if ("1".equals(jsonResult.optString("anrSwitch"))) {
                        switchConfig.anrSwitch = true;
                        PrefsHelper.putBooleanWithContext(context, "SwitchBean_" + "anrSwitch", true);
                    } else {
                        switchConfig.anrSwitch = false;
                        PrefsHelper.putBooleanWithContext(context, "SwitchBean_" + "anrSwitch", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logInfoTagged("【开关】:", "请求异常");
                }
            }
        }, "110336");

    }
}
