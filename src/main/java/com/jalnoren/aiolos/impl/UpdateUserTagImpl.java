/*
 * Sends an account's user tag values to the server and writes the returned tag back into the
 * cached initialization data. If no initialization data is cached, it asks the init reporter to
 * retry its pending report and drops the values. Otherwise it keeps them in a field and posts them
 * encrypted. A successful response sets the "userTag" entry of the cached map and saves the map
 * again.
 */
package com.jalnoren.aiolos.impl;

import android.text.TextUtils;

import com.jalnoren.aiolos.action.UpdateUserTag;
import com.jalnoren.aiolos.analytics.InitManager;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.network.HttpManager;
import com.jalnoren.aiolos.network.OkHttpHelper;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.SignedApiUrls;
import com.jalnoren.aiolos.pojo.UserTagEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 实现上传用户标签
 */
public class UpdateUserTagImpl implements UpdateUserTag {

    /**
     * Holds the most recent request; it is replaced on each updateUserTag call made while
     * initialization data is cached.
     */
    private UserTagEntry userTagEntry;

    public UpdateUserTagImpl() {
    }

    @Override
    public void updateUserTag(long accountId, String authKey, Map<String, String> userTagValues) {
        String cachedStr = CacheStore.getInstance().getUserData();
        // With no cached initialization data, the tag values are not kept; only a retry of the
        // pending initialization report is requested.
        if (TextUtils.isEmpty(cachedStr)) {
            InitManager.getInstance().getInitReporter().retryPending();
        } else {
            userTagEntry = new UserTagEntry(accountId, authKey, userTagValues);
            uploadUserTag();
        }
    }

    private void uploadUserTag() {
        // Guards calls made before any entry has been built.
        if (userTagEntry == null)
            return;
        Gson gson = new Gson();
        String jsonStr = gson.toJson(userTagEntry);
        LogUtils.logInfo("UpdateUserTagImpl:" + "提交数据:" + jsonStr);
        OkHttpHelper.getInstance().postEncrypted(SignedApiUrls.getUpdateTagUrl(), jsonStr, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logInfo("UpdateUserTagImpl:" + "数据onError:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        //请求数据发送成功
                        JSONObject jsonObject = HttpManager.getInstance().parseResponse("UpdateUserTagImpl:", response);
                        // Only resultCode "0" (compared ignoring case) leads to a cache change.
                        if (jsonObject.optString("resultCode").equalsIgnoreCase("0")) {
                            //成功
                            JSONObject data = jsonObject.optJSONObject("data");
                            // An empty or absent userTag in the response leaves the cache
                            // unchanged.
                            String newUserTag = data.optString("userTag");
                            if (TextUtils.isEmpty(newUserTag))
                                return;
                            String content = CacheStore.getInstance().getUserData();
                            if (TextUtils.isEmpty(content))
                                return;
                            // The cache is read again here and parsed as a string map, so other
                            // keys written since the request are kept.
                            Map<String, String> map = new Gson().fromJson(content, new TypeToken<Map<String, String>>() {
                            }.getType());
                            if (map == null || map.isEmpty()) return;
                            // Only the userTag entry changes: cached {userOffset:"5", userTag:"a"}
                            // with response userTag "b" becomes {userOffset:"5", userTag:"b"}.
                            map.put("userTag", newUserTag);
                            String newJson = new Gson().toJson(map);
                            if (!TextUtils.isEmpty(newJson))
                                CacheStore.getInstance().saveUserData(newJson);
                        }
                    }

                } catch (Exception e) {
                    // Any exception during parsing is printed, and the cached data stays as it
                    // was.
                    e.printStackTrace();
                }
            }
        });
    }


}
