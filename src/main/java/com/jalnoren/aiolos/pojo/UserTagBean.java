/*
 * Collects user tag key/value pairs read from preferences and builds the JSON body of a tag
 * report. processMapData fills the map from a list of preference keys. getData wraps the non-empty
 * pairs with the current session id. clearCache removes those keys from preferences but leaves the
 * map itself unchanged.
 */
package com.jalnoren.aiolos.pojo;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Des: 用户数据对象
 */
public class UserTagBean {

    /**
     * 用户标签数据
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Session id captured by the most recent getData call; null until then.
     */
    private String session;

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Only keys whose key and value are both non-empty are removed, the same pairs getData
        // sends. The map keeps every entry, so a later getData still reports them.
        for (Map.Entry<String, String> entry : mMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                PrefsHelper.removePref(key);
            }
        }
    }

    /**
     * SneakyThrows lets a JSONException from put escape without a throws clause.
     */
    @SneakyThrows
    public JSONObject getData() {
        // Returns null rather than an empty object when nothing was collected, so callers must
        // null-check before sending.
        if (mMap.size() == 0) {
            return null;
        }

        // Side effect: refreshes the stored session, so getSession returns this value afterwards.
        session = AiolosSdk.getInstance().getSessionId();
        JSONObject mData = new JSONObject();
        //埋点的sessionId
        mData.put("eud", session);
        JSONObject tagObj = new JSONObject();
        for (Map.Entry<String, String> entry : mMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Pairs with an empty key or value are skipped, so "tag" can be an empty object even
            // when the map is non-empty.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                tagObj.put(key, value);
            }
        }
        mData.put("tag", tagObj);
        LogUtils.logInfo("【新版用户标签】:data:" + mData.toString());
        return mData;
    }

    public Map<String, String> getMap() {
        return mMap;
    }

    /**
     * Stores the given map itself, so later processMapData calls put into the caller's map.
     */
    public void setMap(Map<String, String> mMap) {
        this.mMap = mMap;
    }

    public String getSession() {
        // Before any getData call the session is null and is reported as an empty string.
        if (session == null) {
            return "";
        }
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void processMapData(List<String> fieldList) {
        for (String field : fieldList) {
            if (TextUtils.isEmpty(field)) {
                continue;
            }

            // A missing preference defaults to "" and is skipped like an empty value, so only
            // stored non-empty values reach the map.
            String value = PrefsHelper.getStringPref(field, "");
            if (TextUtils.isEmpty(value)) {
                continue;
            }

            mMap.put(field, value);
        }
    }

}
