/*
 * Uploads a push token and its type, sending each distinct pair once and keeping the last pair in
 * the cache store. uploadPushToken rejects an empty token or a type of -1. shouldUploadToken then
 * decides whether to send: if no initialization data is cached, it stores the pair and sends
 * nothing; otherwise it sends only when the pair differs from the stored one. A failed or
 * unsuccessful request clears the stored pair, so the next call with the same pair is sent again.
 */
package com.jalnoren.aiolos.impl;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.action.PushToken;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.network.OkHttpHelper;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.SignedApiUrls;
import com.jalnoren.aiolos.pojo.PushTokenBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 实现推送 token
 */
public class PushTokenImpl implements PushToken {

    /**
     * The context argument is not stored; every method reads and writes state through the
     * CacheStore singleton.
     */
    public PushTokenImpl(Context mContext) {
    }

    @Override
    public void uploadPushToken(String token, int tokenType) {
        // Type -1 is rejected along with an empty token, before any cached state is read or
        // written.
        if (isInvalidToken(token, tokenType)) {
            LogUtils.logInfoTagged("推送:", "数据异常");
            return;
        }
        if (!shouldUploadToken(token, tokenType)) {
            return;
        }
        PushTokenBean bean = new PushTokenBean();
        bean.setToken(token);
        bean.setTokenType(tokenType);
        Gson gson = new Gson();
        // The bean is serialized to JSON and posted through postEncrypted to the token URL.
        String data = gson.toJson(bean);

        OkHttpHelper.getInstance()
                .postEncrypted(SignedApiUrls.getTokenUrl(), data, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logInfo(
                                "推送:" + "数据onError:" + e.getMessage());
                        // Clearing the stored pair on failure means shouldUploadToken will see a
                        // difference on the next call and send again.
                        CacheStore.getInstance().clearPushToken();
                        CacheStore.getInstance().clearPushTokenType();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.isSuccessful()) {
                                //请求数据发送成功
                                LogUtils.logInfo("推送:" + "数据提交完成");
                            } else {
                                // A non-success HTTP status clears the stored pair the same way a
                                // transport failure does.
                                CacheStore.getInstance().clearPushToken();
                                CacheStore.getInstance().clearPushTokenType();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public String getPushToken() {
        return CacheStore.getInstance().getPushToken();
    }

    @Override
    public int getPushTokenType() {
        return CacheStore.getInstance().getPushTokenType();
    }

    private boolean isInvalidToken(String token, int tokenType) {
        return TextUtils.isEmpty(token) || tokenType == -1;
    }

    private boolean shouldUploadToken(String token, int tokenType) {
        // Empty initialization data means the device has not been initialized yet: the pair is
        // recorded and the upload is skipped.
        if (TextUtils.isEmpty(CacheStore.getInstance().getUserData())) {
            LogUtils.logInfo("推送:" + "设备未初始化，延时处理,记录数据");
            CacheStore.getInstance().setPushToken(token);
            CacheStore.getInstance().setPushTokenType(tokenType);
            return false;
        }
        String saveToken = CacheStore.getInstance().getPushToken();
        int saveTokenType = CacheStore.getInstance().getPushTokenType();
        // Example: stored ("abc", 1) and a call with ("abc", 2) differ by type, so the new pair is
        // stored and sent; ("abc", 1) again returns false.
        if (!(token.equals(saveToken) && tokenType == saveTokenType)) {//数据发生变化
            //本地更新，然后提交
            CacheStore.getInstance().setPushToken(token);
            CacheStore.getInstance().setPushTokenType(tokenType);
            return true;
        }
        return false;
    }
}
