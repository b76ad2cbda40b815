/*
 * Owns the single OkHttpClient used for SDK requests, plus the posting helpers built on it. The
 * client is built when the class first loads. AppConfig2 timeouts, the SDK trust managers and the
 * Application must therefore be ready before getInstance is first called. The interceptor adds
 * headers to every request (User-Agent, encoded ClientHeaderInfo, time zone, a fresh Request-ID
 * and an optional Accept-Language), re-signs a fixed set of endpoints and passes the final URL
 * through BackendUrl. The post methods only build bodies and enqueue them; results reach the
 * caller's Callback.
 */
package com.jalnoren.aiolos.network;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.util.DeviceInfo;
import com.jalnoren.aiolos.util.KeyCache;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.SignedApiUrls;
import com.jalnoren.aiolos.util.TimeUtils;
import com.ralbetec.android.base.util.LanguageUtil;
import com.ralbetec.jalnoren.bbnetwork.BackendUrl;
import com.ralbetec.jalnoren.network.persistentcookiejar.PersistentCookieJar;
import com.ralbetec.jalnoren.network.persistentcookiejar.cache.SetCookieCache;
import com.ralbetec.jalnoren.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {

    private static final OkHttpHelper instance = new OkHttpHelper();
    private OkHttpClient okHttpClient;
    /**
     * Hostnames listed here are rejected before default verification. The array is empty, so no
     * host is rejected by this check.
     */
    private static String[] excludedHosts = {};
    /**
     * Built lazily on first use by getUserAgent, then reused for the life of the instance.
     */
    private String userAgent;
    /**
     * Context passed to HeaderUtil on each request. While it is unset, buildHeader falls back to
     * the SDK Application.
     */
    private Context appContext;

    private OkHttpHelper() {
        initClient();
    }

    /**
     * Initialises TLS with the trust managers supplied by AiolosSdk. Any failure is wrapped in a
     * RuntimeException, which aborts initClient.
     */
    private SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(
                    null,
                    AiolosSdk.getInstance().getTrustManagers(),
                    new SecureRandom()
            );
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The format is appName/appVersion(model;android release;country), URL-encoded as UTF-8, with
     * a placeholder word for any empty part. Example: app demo, version 1.0, model M1, release 13
     * and country US give demo/1.0(M1;android 13;US), encoded as
     * demo%2F1.0%28M1%3Bandroid+13%3BUS%29.
     */
    private void initUserAgent() {
        String packageName = AppConfig2.appName;
        String versionName = AppConfig2.appVersion;

        String model = "";
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(model)) {
            model = "model";
        }

        String buildVersion = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(buildVersion)) {
            buildVersion = "buildVersion";
        }

        String country = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(country)) {
            country = "country";
        }

        String userAgent = "";
        try {
            userAgent = URLEncoder.encode(
                    packageName + "/" + versionName
                            + "(" + model + ";android " + buildVersion + ";" + country + ")"
                    , "utf-8"
            );
        } catch (Exception e) {
            e.printStackTrace();
            userAgent = "errorAgent";
        }
        this.userAgent = userAgent;
        LogUtils.logInfo("【请求】:User-Agent = " + userAgent);
    }

    public static synchronized OkHttpHelper getInstance() {
        return instance;
    }

    private String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            initUserAgent();
        }
        return userAgent;
    }

    /**
     * Rejects empty or excluded hostnames, then defers to the platform's default verifier.
     */
    private HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (TextUtils.isEmpty(hostname)) return false;
                if (Arrays.asList(excludedHosts).contains(hostname)) return false;
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * Cookies are held in a SetCookieCache and persisted through SharedPrefsCookiePersistor, both
     * tied to the SDK Application.
     */
    private PersistentCookieJar createCookieJar() {
        LogUtils.logInfo("设置cookiejar");
        Application application = AiolosSdk.getInstance().getApplication();
        return new PersistentCookieJar(
                application,
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(application)
        );
    }

    /**
     * Affects only headers built after this call; the client itself is not rebuilt.
     */
    public void setContext(Context context) {
        appContext = context;
    }

    /**
     * Calling this again builds a new client with the current AppConfig2 timeouts, trust managers
     * and cookie jar. The new client replaces the field for later calls only.
     */
    public void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(AppConfig2.getConfig().getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(AppConfig2.getConfig().getWriteTimeout(), TimeUnit.SECONDS)
                .readTimeout(AppConfig2.getConfig().getReadTimeout(), TimeUnit.SECONDS)
                .sslSocketFactory(createSslSocketFactory())
                .cookieJar(createCookieJar())
                .hostnameVerifier(createHostnameVerifier());
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Generated per request, so each call carries its own Request-ID.
                String uuid = DeviceInfo.generateUuid();
                Request request = chain.request();
                String headerInfo = "";
                Request.Builder builder1;
                String url = request.url().toString();
                LogUtils.logInfo("【请求】:cur url = " + url);
                // If this fails, ClientHeaderInfo is sent as an empty string instead of failing
                // the request.
                try {
                    headerInfo = HeaderUtil.getEncodedHeader(appContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 修改请求头，增加ClientHeaderInfo
                builder1 = request
                        .newBuilder()
                        .url(url)
                        .addHeader("User-Agent", getUserAgent())
                        .addHeader("ClientHeaderInfo", headerInfo)
                        .addHeader("Accept-TimeZone", TimeUtils.getTimeZoneOffsetString())
                        .addHeader("Request-ID", uuid);

                String acceptLanguage = LanguageUtil.getAcceptAppLanguage();
                if (!TextUtils.isEmpty(acceptLanguage)) {
                    builder1.addHeader("Accept-Language", acceptLanguage);
                }

                // 指定接口重新生成 url
                if (needsSignature(url)) {
                    url = SignedApiUrls.buildSignedUrl(headerInfo, request);
                    LogUtils.logInfo("【请求】:end url = " + url);
                }
                // Applied whether or not the URL was signed. It overrides the earlier url(url) on
                // the builder.
                builder1.url(BackendUrl.apply(url));
                return chain.proceed(builder1.build());
            }
        });
        okHttpClient = builder.build();
    }

    /**
     * Null or empty data posts an empty form. The response arrives asynchronously on the callback.
     */
    public void postForm(String url, Map<String, String> datas, Callback callback) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (datas != null && datas.size() > 0) {
            Set<Map.Entry<String, String>> entries = datas.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                formBodyBuilder.add(key, value);
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .post(formBodyBuilder.build())
                .build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * When encoding is on, the body is the AES ciphertext; otherwise it is the raw input. Failures
     * before enqueue are reported through callback.onFailure with a null Call and the cause
     * wrapped in an IOException, so callbacks must tolerate a null call.
     */
    public void postEncrypted(String url, String input, Callback callback) {
        String postData = input;
        try {
            //是否加密发送的数据
            if (AppConfig2.getConfig().isEnCodeRequestData()) {
                postData = AesCipher.encryptAes(input, KeyCache.getFirstKey());
            }

            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/octet-stream; charset=utf-8")
                    , postData);
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            okHttpClient.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }
    }

    /**
     * Same as postForm, but adds an sve header carrying the given version. The interceptor still
     * adds its own headers to this request.
     */
    public void postFormWithVersion(String url, Map<String, String> datas, Callback callback, String version) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (datas != null && datas.size() > 0) {
            Set<Map.Entry<String, String>> entries = datas.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                formBodyBuilder.add(key, value);
            }
        }
        Request request = new Request.Builder()
                .addHeader("sve", version)
                .url(url)
                .post(formBodyBuilder.build())
                .build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * These are plain substring checks, so any URL containing one of these paths anywhere is
     * signed.
     */
    private boolean needsSignature(final String url) {
        return url.contains("ActionData/DeviceInit")
                || url.contains("ActionData/Register")
                || url.contains("ActionData/Token")
                || url.contains("ActionData/LoginAction")
                || url.contains("ActionData/UpdateTag")
                || url.contains("ActionData/CollapseInfo");
    }
}
