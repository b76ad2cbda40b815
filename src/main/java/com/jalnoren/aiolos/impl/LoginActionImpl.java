/*
 * Stores the signed-in account's id, login signature and VIP type and period in preferences, and
 * keeps the cached initialization data in step with login state. setLoginInfo is the combined
 * entry point: it writes all five values through the individual setters and then branches on the
 * account id. A zero id removes userOffset and userRegister from the cached map. A non-zero id
 * checks that map's userOffset and, when it is missing or not positive, posts the login action and
 * merges the returned fields into the cache.
 */
package com.jalnoren.aiolos.impl;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.action.LoginAction;
import com.jalnoren.aiolos.analytics.InitManager;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.network.HttpManager;
import com.jalnoren.aiolos.network.OkHttpHelper;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.NetworkUtils2;
import com.jalnoren.aiolos.util.PrefsHelper;
import com.jalnoren.aiolos.util.SignedApiUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 实现登录接口
 */
public class LoginActionImpl implements LoginAction {

    /**
     * Context used for most preference reads and writes; it is kept for the object's whole
     * lifetime.
     */
    private Context context;

    public LoginActionImpl(Context context) {
        this.context = context;
    }

    @Override
    public long getAccountId() {
        // Returns 0 when no id has been stored, and 0 is also the value setAccountId treats as
        // logged out.
        return PrefsHelper.getLongWithContext(context,
                "spf_key_account_id",
                0);
    }

    /**
     * 设置 accountId
     *
     * @param accountId id
     */
    @Override
    public void setAccountId(long accountId) {
        // The static field is updated before the preference, so it holds the new id even when the
        // key is removed below.
        AppConfig2.accountId = accountId;
        // Zero is never written: the key is removed, and getAccountId then falls back to its
        // default of 0, so reads give the same result either way.
        if (accountId == 0) {
            PrefsHelper.removePref("spf_key_account_id");
        } else {
            PrefsHelper.putLongWithContext(context, "spf_key_account_id", accountId);
        }
        LogUtils.logInfo("LoginActionImpl:设置accountid = " + accountId);

    }

    @Override
    public String getLoginSignature() {
        return PrefsHelper.getStringPref("spf_key_login_signature", "");
    }

    @Override
    public void setLoginSignature(String loginSignature) {
        // A null or empty signature removes the key, after which getLoginSignature returns the
        // default "".
        if (TextUtils.isEmpty(loginSignature)) {
            PrefsHelper.removePref("spf_key_login_signature");
        } else {
            PrefsHelper.putStringWithContext(context,
                    "spf_key_login_signature",
                    loginSignature);
        }
        // 签名属于登录凭证，日志中不输出明文
        LogUtils.logInfo("LoginActionImpl:设置loginSignature = "
                + (TextUtils.isEmpty(loginSignature) ? loginSignature : "***"));
    }

    @Override
    public int getVipType() {
        return PrefsHelper.getIntWithContext(context, "spf_key_vip_type", 0);
    }

    @Override
    public void setVipType(int vipType) {
        // Same rule as the account id: 0 removes the key, and the getter's default of 0 brings it
        // back on read.
        if (vipType == 0) {
            PrefsHelper.removePref("spf_key_vip_type");
        } else {
            PrefsHelper.putIntWithContext(context, "spf_key_vip_type", vipType);
        }
        LogUtils.logInfo("LoginActionImpl:设置vipType = " + vipType);
    }

    @Override
    public long getVipStartTime() {
        return PrefsHelper.getLongWithContext(context, "spf_key_vip_start_time", 0);
    }

    @Override
    public void setVipStartTime(long vipStartTime) {
        // A start time of 0 removes the key rather than storing 0, matching the getter's default.
        if (vipStartTime == 0) {
            PrefsHelper.removePref("spf_key_vip_start_time");
        } else {
            PrefsHelper.putLongPref("spf_key_vip_start_time", vipStartTime);
        }
        LogUtils.logInfo("LoginActionImpl:设置VipStartTime = " + vipStartTime);
    }

    @Override
    public long getVipEndTime() {
        return PrefsHelper.getLongPref("spf_key_vip_end_time", 0);
    }

    @Override
    public void setVipEndTime(long vipEndTime) {
        // A zero end time deletes the key, so getVipEndTime returns its default of 0.
        if (vipEndTime == 0) {
            PrefsHelper.removePref("spf_key_vip_end_time");
        } else {
            PrefsHelper.putLongPref("spf_key_vip_end_time", vipEndTime);
        }
        LogUtils.logInfo("LoginActionImpl:设置VipEndTime = " + vipEndTime);
    }

    @Override
    public void setLoginInfo(long newAccountId,
                             String signature,
                             int vipType,
                             long vipStartTime,
                             long vipEndTime) {
        // Without a network connection the method returns before any setter runs, so none of the
        // five values is stored and the cache is not touched.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            return;
        }
        // All five values are persisted before the branch, so the stored state is updated
        // whichever path follows.
        setAccountId(newAccountId);
        setLoginSignature(signature);
        setVipType(vipType);
        setVipStartTime(vipStartTime);
        setVipEndTime(vipEndTime);
        // An account id of 0 marks a logout; any other value is a login.
        if (newAccountId == 0) {//退出账号登录
            LogUtils.logInfo("【账号】:accountId = 0，是退出账号操作");
            clearUserOffsetData();
        } else {
            LogUtils.logInfo("【账号】:accountId != 0，是登录账号操作");
            checkUserData();
        }

    }

    /**
     * 清空初始化缓存数据中的userOffset和userRegister
     */
    private void clearUserOffsetData() {
        LogUtils.logInfo("【账号】:开始清空初始化缓存数据中的userOffset和userRegister");
        // A null result means the cache was empty or unreadable, and a retry of the initialization
        // report has already been requested.
        Map<String, String> map = getCachedUserData();
        if (map == null) {
            LogUtils.logInfo("【账号】:clearUserOffsetData map为空 异常情况，终止接下来逻辑");
            return;
        }

        // Only these two keys are dropped; every other cached entry is written back unchanged as
        // JSON.
        map.remove("userOffset");
        map.remove("userRegister");
        String cachedStr = new Gson().toJson(map);
        CacheStore.getInstance().saveUserData(cachedStr);
        LogUtils.logInfo("【账号】:清空初始化缓存数据中的userOffset和userRegister");
    }

    /**
     * 获取初始化缓存数据
     *
     * @return 缓存数据，不存在时重新请求初始化接口并返回 null
     */
    private static Map<String, String> getCachedUserData() {
        // Shared by logout and login handling; both abort when this returns null.
        String cachedStr = CacheStore.getInstance().getUserData();
        if (TextUtils.isEmpty(cachedStr)) {
            LogUtils.logInfo("【账号】:初始化缓存数据Str为空，尝试重新请求初始化报道接口，接下来逻辑终止");
            InitManager.getInstance().getInitReporter().retryPending();
            return null;
        }
        LogUtils.logInfo("【账号】:存在初始化缓存数据，查看是否存在userOffset");
        // The whole cached JSON object is read as a string-to-string map, and a null result is
        // handled like an empty cache.
        Map<String, String> map = new Gson().fromJson(cachedStr,
                new TypeToken<Map<String, String>>() {
                }.getType());
        if (map == null) {
            LogUtils.logInfo("【账号】:初始化缓存数据Map为空，尝试重新请求初始化报道接口，接下来逻辑终止");
            InitManager.getInstance().getInitReporter().retryPending();
            return null;
        }
        return map;

    }

    /**
     * 检查 userData
     */
    private void checkUserData() {
        LogUtils.logInfo("【账号】:检查userOffset");
        Map<String, String> map = getCachedUserData();
        if (map == null) {
            LogUtils.logInfo("【账号】:checkUserData map为空 异常情况，终止接下来逻辑");
            return;
        }
        // Only a missing, non-numeric or non-positive userOffset triggers the network request; a
        // valid one leaves the cache as it is.
        if (isUserOffsetInvalid(map)) {
            LogUtils.logInfo("【账号】:userOffset为空或者异常数据，触发loginAction请求");
            requestLogin();
        } else {
            LogUtils.logInfo("【账号】:userOffset值存在且大于0，不触发loginAction请求");
        }
    }

    /**
     * 检查 userOffset 是否无效
     *
     * @param map 初始化缓存数据
     * @return userOffset 为空、不是数字或不大于0时返回 true
     */
    private boolean isUserOffsetInvalid(Map<String, String> map) {
        if (map == null) {
            return true;
        }
        try {
            // Examples: a key that is absent or "" returns true here; "0" parses to 0 and returns
            // true; "120" returns false; "abc" makes parseLong throw, which is caught below.
            String offsetStr = map.get("userOffset");
            if (offsetStr == null
                    || TextUtils.isEmpty(offsetStr)) {
                return true;
            }
            long userOffset = Long.parseLong(offsetStr);
            LogUtils.logInfo("【账号】:userOffset:" + userOffset);
            return userOffset <= 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw, so an unparsable offset counts as invalid.
        return true;
    }

    /**
     * 请求login
     */
    private void requestLogin() {
        LogUtils.logInfo("【账号】:loginAction请求");
        // Posts to the signed login URL with no form parameters; the result is handled in the
        // callback rather than returned.
        OkHttpHelper.getInstance()
                .postForm(SignedApiUrls.getLoginActionUrl(), null, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logInfo("LoginActionImpl:" + "数据onError:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.isSuccessful()) {
                                JSONObject jsonObject = HttpManager.getInstance()
                                        .parseResponse("LoginActionImpl:", response);
                                // resultCode is compared as a string, ignoring case, and only "0"
                                // leads to a cache update.
                                if (jsonObject.optString("resultCode").equalsIgnoreCase("0")) {
                                    //成功
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    String dataJsonStr = data.toString();
                                    if (TextUtils.isEmpty(dataJsonStr)) return;
                                    Map<String, String> map = new Gson().fromJson(dataJsonStr,
                                            new TypeToken<Map<String, String>>() {
                                            }.getType());
                                    // An empty data object ends here, leaving the cache unchanged.
                                    if (map.isEmpty()) return;
                                    // The cache is read again when the response arrives, so the
                                    // merge uses its contents at that moment.
                                    String cachedStr = CacheStore.getInstance().getUserData();
                                    if (TextUtils.isEmpty(cachedStr)) return;
                                    Map<String, String> oldMap = new Gson().fromJson(cachedStr,
                                            new TypeToken<Map<String, String>>() {
                                            }.getType());
                                    // Without existing cached data nothing is saved, so the
                                    // response fields alone never become the cache.
                                    if (oldMap == null || oldMap.isEmpty()) return;
                                    // Response values override cached ones key by key: old
                                    // {userOffset:"0", userTag:"a"} plus response {userOffset:"5"}
                                    // gives {userOffset:"5", userTag:"a"}.
                                    Map<String, String> newMap = new HashMap<>();
                                    newMap.putAll(oldMap);
                                    newMap.putAll(map);
                                    String newJson = new Gson().toJson(newMap);
                                    CacheStore.getInstance().saveUserData(newJson);
                                }

                            }

                        } catch (Exception e) {
                            // Any exception while parsing or merging is printed, and the cache
                            // keeps its previous contents.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
