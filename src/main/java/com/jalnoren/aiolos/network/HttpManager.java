/*
 * Eager singleton with three jobs: a versioned form post that delegates to OkHttpHelper, response
 * parsing that optionally AES-decrypts the body before turning it into a JSONObject, and trust
 * managers built from the platform's default keystore.
 */
package com.jalnoren.aiolos.network;

import com.jalnoren.aiolos.util.KeyCache;
import com.jalnoren.aiolos.util.LogUtils;

import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpManager {

    private static final HttpManager instance = new HttpManager();

    private HttpManager() {
        new OkHttpClient();
    }

    public static synchronized HttpManager getInstance() {
        return instance;
    }

    /**
     * Delegates to OkHttpHelper.postFormWithVersion, which adds the version as an sve header.
     */
    public void postForm(String url, Map<String, String> datas, Callback callback, String version) {
        OkHttpHelper.getInstance().postFormWithVersion(url, datas, callback, version);
    }

    /**
     * Reads the body only once, because an OkHttp response body can be consumed only once. When
     * request encoding is on, it decrypts with the first cached key, then parses the result. Any
     * failure, including IOException or JSONException, is rethrown unchanged through sneakyThrow.
     * Callers can therefore receive checked exceptions that the signature does not declare.
     */
    public JSONObject parseResponse(String filterTag, Response response) {
        try {
            String responseData = response.body().string();
            LogUtils.logInfo(filterTag + "responseData：" + responseData);
            String decodeStr = responseData;
            if (com.jalnoren.aiolos.AppConfig2.getConfig().isEnCodeRequestData()) {
                decodeStr = com.jalnoren.aiolos.crypto.AesCipher.decryptAes(responseData, KeyCache.getFirstKey());
            }
            LogUtils.logInfo(filterTag + "decodeStr：" + decodeStr);
            JSONObject jsonObject = new JSONObject(decodeStr);
            LogUtils.logInfo(filterTag + "jsonObject：" + jsonObject.toString());
            return jsonObject;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public TrustManager[] createTrustManagers() {
        LogUtils.logInfo("SDK内部获取TrustManager");
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
