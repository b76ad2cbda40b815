/*
 * Stores user tags as string preferences, accepting only keys found in a fixed local list of four.
 * addTag wraps one pair in a map and passes it to addTags, which drops unknown keys and empty
 * values. getTagData builds a new UserTagBean from the key list and returns its data, and
 * clearCache clears and forgets that bean.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.pojo.UserTagBean;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.PrefsHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户标签管理者
 */
public class UserTagManager {
    private static final UserTagManager INSTANCE = new UserTagManager();
    private UserTagBean userTagBean;

    public static UserTagManager getInstance() {
        return INSTANCE;
    }

    /**
     * Built again on each call with the same four keys, and logged as JSON.
     */
    private List<String> getLocalKeys() {
        List<String> localKeys = new ArrayList<>();
        localKeys.add("key1");
        localKeys.add("key2");
        localKeys.add("key3");
        localKeys.add("key4");
        LogUtils.logInfo("【新版用户标签】:本地key列表:" + new Gson().toJson(localKeys));
        return localKeys;
    }

    /**
     * 添加标签
     */
    public void addTag(String key, String value) {
        // An empty key or value is ignored without any log.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(key, value);
        addTags(paramsMap);
    }


    //刷新
    public void refresh() {
        doRefresh();
    }

    private void doRefresh() {

    }

    public void init(Context context) {

    }

    public JSONObject getTagData() {
        // Each call replaces the stored bean, so clearCache acts on the one from the latest call.
        List<String> localKeys = getLocalKeys();
        if (localKeys.isEmpty()) {
            return null;
        }
        userTagBean = new UserTagBean();
        userTagBean.processMapData(localKeys);
        return userTagBean.getData();
    }

    /**
     * 增加本地tag标签
     */
    public void addTags(Map<String, String> paramsMap) {
        // A null or empty map is ignored.
        if (paramsMap == null || paramsMap.isEmpty()) {
            return;
        }
        List<String> localKeys = getLocalKeys();
        if (localKeys.isEmpty()) {
            LogUtils.logInfo("【新版用户标签】:没有获取到key列表");
            return;
        }
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            // Unknown keys are skipped with a log. Accepted values are saved under the key itself
            // as the preference name and replace any earlier value. Empty values are logged and
            // skipped, so an existing value stays.
            if (!localKeys.contains(key)) {
                LogUtils.logInfo("【新版用户标签】:不存在的key:" + key);
                continue;
            }
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                //保存到本地
                PrefsHelper.putStringPref(key, value);
            } else {
                LogUtils.logInfo("【新版用户标签】:value为空!!!");
            }
        }
    }

    public void clearCache() {
        // No-op if getTagData was never called or the bean was already cleared.
        if (userTagBean != null) {
            userTagBean.clearCache();
            userTagBean = null;
        }
    }
}
