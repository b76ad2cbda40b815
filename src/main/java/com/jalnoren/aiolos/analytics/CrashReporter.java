/*
 * Sends crash details as JSON, built from an AiolosErrorData, to the collapse-info endpoint
 * through OkHttpHelper.postEncrypted, and only logs the outcome. The singleton holds a Context
 * that setContext must supply before reportCrash, because the network check reads it. The server
 * reply is logged, and when request encoding is on in AppConfig2 it is first decrypted with
 * KeyCache's first key.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.network.OkHttpHelper;
import com.jalnoren.aiolos.pojo.AiolosErrorData;
import com.jalnoren.aiolos.util.KeyCache;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.NetworkUtils2;
import com.jalnoren.aiolos.util.SignedApiUrls;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 崩溃信息上报器。
 */
public class CrashReporter {

    private final static CrashReporter instance = new CrashReporter();
    private Context context;


    private CrashReporter() {
    }


    public synchronized static CrashReporter getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 上报崩溃信息
     */

    public void reportCrash(String processName, String processId, String exceptionInfo, String threadInfo) {

        // Without a network the report is dropped, not queued: the method returns before it builds
        // any payload.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            Log.e("【崩溃】:", "无网络，不进行上报！");
            return;
        }

        AiolosErrorData data = new AiolosErrorData();
        // A message is built when either part is non-empty, so processId "7" with exceptionInfo
        // "NPE" gives "【7】NPE". A null processId with exception text still present shows as
        // "【null】..." through string concatenation.
        if (!TextUtils.isEmpty(processId) || !TextUtils.isEmpty(exceptionInfo)) {
            data.errorMsg = "【" + processId + "】" + exceptionInfo;
        } else {
            data.errorMsg = "外层传递的信息为空";
        }
        String jsonData = new Gson().toJson(data);
        LogUtils.logInfoTagged("【崩溃】:", "jsonData：" + jsonData);
        LogUtils.logInfoTagged("【崩溃】:", "url：" + SignedApiUrls.getCollapseInfoUrl());
        OkHttpHelper.getInstance().postEncrypted(SignedApiUrls.getCollapseInfoUrl(), jsonData, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("【崩溃】:", "上报失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        Log.e("【崩溃】:", "上报成功");
                        String result = response.body().string();
                        LogUtils.logInfoTagged("【崩溃】:", "responseData：" + result);
                        // The reply is decrypted only so it can be logged; nothing is handed back
                        // to the caller.
                        if (AppConfig2.getConfig().isEnCodeRequestData()) {
                            result = AesCipher.decryptAes(result, KeyCache.getFirstKey());
                        }
                        LogUtils.logInfoTagged("【崩溃】:", "decodeStr：" + result);
                    } else {
                        Log.e("【崩溃】:", "上报失败：" + response.message());
                    }
                } catch (Exception e) {
                    // Any failure while reading or decrypting the body is printed and swallowed,
                    // so callers never see it.
                    e.printStackTrace();
                }
            }
        });


    }

}
