/*
 * Assembles the event upload payload and manages the preference-backed caches it draws from.
 * encryptPayload is the entry point. buildPayload gathers device and app fields from the DataBean,
 * the queued events, account, module, flow, page, tag, push-token and push-tag data from their
 * managers, and cached user values. The resulting JSON is AES-encrypted and passed to GzipUtils.
 * addPushToken and addTag store values and keep JSON index arrays of their keys, which
 * getPushTokenInfo and getTagInfo read back. applyCacheValue and clearCacheValue write the cached
 * values that buildPayload sends as yea, mon, bsx, bag and uct.
 */
package com.jalnoren.aiolos.upload;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.analytics.AccountCache;
import com.jalnoren.aiolos.analytics.FlowTracker;
import com.jalnoren.aiolos.analytics.ModuleTracker;
import com.jalnoren.aiolos.analytics.PageTrackingManager;
import com.jalnoren.aiolos.analytics.SwitchManager;
import com.jalnoren.aiolos.analytics.UserTagManager;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.pojo.AppBean;
import com.jalnoren.aiolos.pojo.DataBean;
import com.jalnoren.aiolos.pojo.DevBean;
import com.jalnoren.aiolos.util.GzipUtils;
import com.jalnoren.aiolos.util.KeyCache;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.OperationDaysHelper;
import com.jalnoren.aiolos.util.PrefsHelper;
import com.jalnoren.aiolos.util.TimeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadBuilder {
    /**
     * Preference keys for the cached user values that buildPayload reads. tagKey and tokenKey each
     * hold a JSON array listing the preference keys of stored tags or push tokens.
     */
    private static String uctKey = "base_u_c";
    private static String yearKey = "base_u_y";
    private static String bsxKey = "base_u_s";
    private static String monthKey = "base_u_m";
    private static String bagKey = "base_u_g";
    private static String tagKey = "base_u_t";
    private static String tokenKey = "base_u_token";

    /**
     * Identity fields depend on the channel: a special channel sends only gid, while others send
     * mac, aid, bti and oaid. Optional sections are added only when their source returns data. The
     * cached user fields are always sent, as empty strings when unset. Any exception, such as an
     * event string that is not valid JSON, is rethrown unchanged and aborts the whole payload.
     */
    private static JSONObject buildPayload(Context context, DataBean dataBean) {
        AppBean appBean = dataBean.getApp();
        DevBean devBean = dataBean.getDev();
        List<String> events = dataBean.getEvents();

        JSONObject postData = new JSONObject();
        try {
            if (OperationDaysHelper.isSpecialChannel()) {
                postData.put("gid", AppConfig2.gid);
            } else {
                postData.put("mac", devBean.getMac());                  // mac The mac address
                postData.put("aid", devBean.getAndroidid());            // aid The android id
                postData.put("bti", devBean.getBitmapid());             // bti The bitmap id
                postData.put("oaid", devBean.getOaid());
            }
            postData.put("aky", appBean.getAppkey());               // aky appkey the key of app
            postData.put("did", devBean.getDevid());                // did The device id
            postData.put("bid", devBean.getBid());
            postData.put("dtp", devBean.getDevType());              // dtp The device type
            postData.put("dbr", devBean.getBrand());                // dbr The device manufacturer
            postData.put("dla", devBean.getLanguage());             // Language
            postData.put("dre", devBean.getResolution());           // dre The resolution of device
            postData.put("dve", devBean.getSystemVersion());        // dve The version of system
            postData.put("dvt", devBean.getSystemType());           // dvt The operation system of device
            postData.put("apk", appBean.getPackagename());          // apk The packagename
            postData.put("ave", appBean.getVersion());              // ave The version of app
            postData.put("ach", appBean.getChannel());              // ach The channel
            // 增加运营天数
            if (PrefsHelper.getLongWithContext(context, "operation_days_time", -1) != -1) {
                postData.put("sty", OperationDaysHelper.getOperationDays(context));                // sty The operation Day
            }
            JSONArray array = new JSONArray();
            if (events != null && events.size() > 0) {
                for (String event : events) {
                    // Each queued event must already be a JSON object string. It is embedded as an
                    // object, not as a string.
                    JSONObject jsonData = new JSONObject(event);
                    logEvent(event);
                    array.put(jsonData);
                }
            }
            postData.put("data", array);
            // 账号数据
            JSONArray accountsArray = AccountCache.getInstance().getAccounts();
            if (accountsArray != null) {
                JSONObject accountData = new JSONObject();
                accountData.put("data", accountsArray);
                postData.put("account", accountData);
            }
            // 家长行为事件数据
            JSONArray moduleArray = ModuleTracker.getInstance().readModuleCache();
            if (moduleArray != null) {
                JSONObject moduleData = new JSONObject();
                moduleData.put("data", moduleArray);
                postData.put("parent", moduleData);
            }
            //读取缓存流程数据
            JSONArray flow = FlowTracker.getInstance().readCache();
            if (flow != null) {
                //流程数据
                postData.put("flow", flow);
            }
            // 后台开关：是否允许上传页面跳转路径
            if (SwitchManager.getInstance().getSwitchConfig().pageTrackingSwitch) {
                // Read only when the page tracking switch is on. With the switch off, page data is
                // neither read nor sent.
                JSONArray pagePathArray = PageTrackingManager.getInstance().readCachedPages();
                LogUtils.logInfo("【页面路径】:page =" + pagePathArray.toString());
                if (pagePathArray.length() > 0) {
                    postData.put("page", pagePathArray);
                }
            }

            // 用户测标数据
            JSONArray tagInfo = getTagInfo(context);
            if (tagInfo != null && tagInfo.length() != 0) {
                postData.put("taf", tagInfo);
            }

            //Token上传
            JSONArray formatJsonArray = getPushTokenInfo(context);
            if (formatJsonArray != null && formatJsonArray.length() != 0) {
                postData.put("tof", formatJsonArray);
            }

            // 推送标签
            JSONObject tagJson = UserTagManager.getInstance().getTagData();
            if (tagJson != null) {
                postData.put("ntf", tagJson);
            }
            postData.put("yea", PrefsHelper.getStringWithContext(context, yearKey, ""));
            postData.put("mon", PrefsHelper.getStringWithContext(context, monthKey, ""));
            postData.put("bsx", PrefsHelper.getStringWithContext(context, bsxKey, ""));
            postData.put("bag", PrefsHelper.getStringWithContext(context, bagKey, ""));
            postData.put("ten", PrefsHelper.getStringWithContext(context, "base_u_n", ""));
            postData.put("uct", PrefsHelper.getStringWithContext(context, uctKey, ""));
            postData.put("ntp", TimeUtils.getCurrentTimeSeconds());
            // Fixed protocol version sent in every payload.
            postData.put("sve", "110336"); // sve  现在：110336
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
        return postData;
    }

    /**
     * Stores the token under push_token_ plus productId, then records that key in the tokenKey
     * index if it is not already there. Example: productId p1 with token t stores t under
     * push_token_p1, and the index becomes ["push_token_p1"]. A second call with p1 only
     * overwrites the token. If the stored index is not valid JSON, the parse throws after the
     * token has been saved, and the index stays unchanged.
     */
    public static void addPushToken(Context ctx, String productId, String token) {
        try {
            String key = "push_token_" + productId;
            PrefsHelper.putStringWithContext(ctx, key, token);

            //读取本地token
            String pushJsonArray = PrefsHelper.getStringWithContext(ctx, tokenKey, "");
            JSONArray tags;
            if (TextUtils.isEmpty(pushJsonArray)) {
                tags = new JSONArray();
            } else {
                tags = new JSONArray(pushJsonArray);
            }
            // An empty index needs no duplicate check, so the key is appended and saved directly.
            if (tags.length() == 0) {
                tags.put(key);
                PrefsHelper.putStringWithContext(ctx, tokenKey, tags.toString());
                return;
            }
            boolean has = false;
            for (int i = 0; i < tags.length(); i++) {
                if (TextUtils.equals(key, tags.getString(i))) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                tags.put(key);
                PrefsHelper.putStringWithContext(ctx, tokenKey, tags.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike request bodies and headers, the payload is encrypted whether or not
     * isEnCodeRequestData is set. The AES output is what gets handed to
     * GzipUtils.compressToBase64.
     */
    public static String encryptPayload(Context context, DataBean dataBean) {
        JSONObject payload = buildPayload(context, dataBean);
        LogUtils.logInfo("【事件】:handleData:" + payload.toString());
        String enData = GzipUtils.compressToBase64(AesCipher.encryptAes(payload.toString(), KeyCache.getFirstKey()));
        LogUtils.logInfo("【事件】:enData:" + enData);
        return enData;
    }

    /**
     * Returns null when no index is stored or the index is empty. Keys whose token is empty are
     * skipped, so the result can be an empty array, which buildPayload treats as no data. top is
     * the key with push_token_ removed, so push_token_p1 gives p1. On a JSON error mid-loop, the
     * entries built so far are returned.
     */
    private static JSONArray getPushTokenInfo(Context ctx) {
        String pushJsonArray = PrefsHelper.getStringWithContext(ctx, tokenKey, "");
        if (TextUtils.isEmpty(pushJsonArray)) {
            return null;
        }

        JSONArray formatJsonArray = null;
        try {
            JSONArray jsonArray = new JSONArray(pushJsonArray);
            if (jsonArray.length() == 0) {
                return null;
            }
            formatJsonArray = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonData = new JSONObject();
                String token = PrefsHelper.getStringWithContext(ctx, jsonArray.getString(i), "");
                if (!TextUtils.isEmpty(token)) {
                    jsonData.put("top", jsonArray.getString(i).replace("push_token_", ""));
                    jsonData.put("tok", token);
                    jsonData.put("eud", AiolosSdk.getInstance().getEud());
                    formatJsonArray.put(jsonData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formatJsonArray;
    }

    /**
     * Follows the same pattern as addPushToken, but the tag name itself is the preference key. Any
     * exception is caught here, not only JSON ones.
     */
    public static void addTag(Context ctx, String tag, String token) {
        try {
            PrefsHelper.putStringWithContext(ctx, tag, token);

            //读取本地tag
            String tagJsonArray = PrefsHelper.getStringWithContext(ctx, tagKey, "");
            JSONArray tags;
            if (TextUtils.isEmpty(tagJsonArray)) {
                tags = new JSONArray();
            } else {
                tags = new JSONArray(tagJsonArray);
            }
            if (tags.length() == 0) {
                tags.put(tag);
                PrefsHelper.putStringWithContext(ctx, tagKey, tags.toString());
                return;
            }
            boolean has = false;
            for (int i = 0; i < tags.length(); i++) {
                if (TextUtils.equals(tag, tags.getString(i))) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                tags.put(tag);
                PrefsHelper.putStringWithContext(ctx, tagKey, tags.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only in debug mode, and only for events that contain the given marker text.
     */
    private static void logEvent(String datasBean) {
        if (!AppConfig2.isDebugMode) return;
        if (datasBean.contains("app-APP_KEY_PLACEHOLDER")) {
            LogUtils.logInfo("【事件】:" + datasBean);
        }
    }

    /**
     * Each indexed tag with a non-empty value becomes tag-value; for example, tag vip with value 1
     * gives vip-1. Returns null for an absent or empty index, and partial results on a JSON error.
     */
    private static JSONArray getTagInfo(Context ctx) {
        String tagJsonArray = PrefsHelper.getStringWithContext(ctx, tagKey, "");
        if (TextUtils.isEmpty(tagJsonArray)) {
            return null;
        }

        JSONArray formatJsonArray = null;
        try {
            JSONArray jsonArray = new JSONArray(tagJsonArray);
            if (jsonArray.length() == 0) {
                return null;
            }
            formatJsonArray = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonData = new JSONObject();
                String token = PrefsHelper.getStringWithContext(ctx, jsonArray.getString(i), "");
                if (!TextUtils.isEmpty(token)) {
                    jsonData.put("tag", jsonArray.getString(i) + "-" + token);
                    jsonData.put("eud", AiolosSdk.getInstance().getEud());
                    formatJsonArray.put(jsonData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formatJsonArray;
    }

    /**
     * Ignores null or empty values and trims the rest. Unknown keys are ignored, and a null key
     * throws NullPointerException from the switch. For bym, the value is split on hyphens and the
     * first two parts become year and month, so a-b-c stores a and b. A value without a hyphen
     * stores nothing.
     */
    public static void applyCacheValue(Context ctx, String key, String value) {
        if (value == null || "".equals(value)) {
            return;
        }
        value = value.trim();
        switch (key) {
            case "uct":
                PrefsHelper.putStringWithContext(ctx, uctKey, (value));
                break;
            case "bsx":
                PrefsHelper.putStringWithContext(ctx, bsxKey, (value));
                break;
            case "bag":
                PrefsHelper.putStringWithContext(ctx, bagKey, (value));
                break;
            case "bym":
                String[] split = value.split("-");
                if (split.length > 1) {
                    String yea = split[0];
                    String mon = split[1];
                    PrefsHelper.putStringWithContext(ctx, yearKey, yea);
                    PrefsHelper.putStringWithContext(ctx, monthKey, mon);
                }
        }
    }

    /**
     * Clears by writing empty strings, which buildPayload then sends as empty fields. Clearing tag
     * empties only the index, so getTagInfo returns null while the individual tag values stay
     * stored. No case here clears ten or the push-token index.
     */
    public static void clearCacheValue(Context ctx, String key) {
        switch (key) {
            case "uct":
                PrefsHelper.putStringWithContext(ctx, uctKey, "");
                break;
            case "bsx":
                PrefsHelper.putStringWithContext(ctx, bsxKey, "");
                break;
            case "bag":
                PrefsHelper.putStringWithContext(ctx, bagKey, "");
                break;
            case "tag":
                PrefsHelper.putStringWithContext(ctx, tagKey, "");
                break;
            case "bym":
                PrefsHelper.putStringWithContext(ctx, yearKey, "");
                PrefsHelper.putStringWithContext(ctx, monthKey, "");
                break;
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
