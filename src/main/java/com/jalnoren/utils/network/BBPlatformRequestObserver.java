/*
 * Adapts a network response observer so the raw response string, or a failure JSON built here,
 * reaches a game callback named by callbackMethod. Callers set platform and callbackMethod before
 * the request completes, plus callbackKey for platform "1"; without them nothing is forwarded.
 * Delivery is posted to the UI thread through UIUtil.postTaskSafely, and each delivery ends by
 * logging the response.
 */
package com.jalnoren.utils.network;

import android.text.TextUtils;

import com.jalnoren.managers.GameCallbackManager;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Description : 旧的接口响应变化，用BBPlatform用新版的网络框架。<br/>
 * PackageName : com.jalnoren.utils.network <br/>
 **/
public class BBPlatformRequestObserver extends BBResponseObserver<String> {
private static final String TAG = "BBPlatformRequestObserver";
//回调的方法名
private String callbackMethod;
//回调的key
private String callbackKey;
//回调的平台
private String platform;
public String getCallbackMethod() {
    // The getters turn null into an empty string, but sendToPlatform receives the raw fields.
    if (callbackMethod == null) return "";
    return this.callbackMethod;
}

public void setCallbackMethod(String callbackMethod) {
    this.callbackMethod = callbackMethod;
}

public String getCallbackKey() {
    if (callbackKey == null) return "";
    return callbackKey;
}

public void setCallbackKey(String callbackKey) {
    this.callbackKey = callbackKey;
}

public String getPlatform() {
    if (platform == null) return "";
    return this.platform;
}

public void setPlatform(String platform) {
    this.platform = platform;
}

@Override
public void onSuccess(String response) {
    super.onSuccess(response);
    // The fields may be null here; the emptiness checks in sendToPlatform treat null as empty.
    sendToPlatform(response, platform, callbackMethod, callbackKey);
}

@Override
public void onFail(Response<String> response, Throwable e) {
    super.onFail(response, e);
    // The failure result carries code and status -1 and the throwable's message, serialized with
    // Gson so the callback receives JSON as it does on success.
    BBResponse<String> result = new BBResponse<>();
    result.setResultCode("-1");
    result.setResultMessage(e.getMessage());
    result.setStatus("-1");
    result.setInfo(e.getMessage());
    sendToPlatform(new Gson().toJson(result), platform, callbackMethod, callbackKey);
}

private void sendToPlatform(String response, String platform, String callbackMethod, String callbackKey) {
    // With an empty platform or method the result is dropped, and no log is written either.
    if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(callbackMethod)) return;
    //结果在UI线程处理
    UIUtil.postTaskSafely(new Runnable() {
        @Override
        public void run() {
                    // For platform "2" the response must parse as a JSON object, yet the raw
                    // string is what gets passed on. A parse error goes to onFail, whose Gson
                    // output parses, so it is not repeated. Platform "1" with a non-empty key uses
                    // the keyed callback; any other platform only logs.
                    if (TextUtils.equals(platform, "2")) {
                        try {
                            JSONObject jsonObjectData = new JSONObject();
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObjectData.put(callbackKey == null ? "" : callbackKey, jsonObject);
                            GameCallbackManager.gameCallbackByOld(callbackMethod, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFail(null, e);
                        }
                } else if (TextUtils.equals(platform, "1") && !TextUtils.isEmpty(callbackKey)) {
                //以回调Json的形式，将结果抛给游戏，
                    GameCallbackManager.gameCallbackByOld(callbackMethod, callbackKey, response);
            }
            //打印日志
            LogUtil.e(TAG, "Request Result = " + response);

        }
    });
}
}
