/*
 * Builds one Retrofit client lazily. The setters only record settings, and the first create call
 * assembles OkHttp and Retrofit under a lock and keeps the result, so later changes are ignored.
 * With the default configuration, request interceptors run in this order: HttpsUrlInterceptor,
 * DynamicHeaderInterceptor, common-header injection, backend redirection (which always runs), the
 * MD5 cache check, and logging. Factories added by the caller go before the built-in ones, so
 * Retrofit asks them first.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.factory.DynamicHeaderConverterFactory;
import com.ralbetec.jalnoren.bbnetwork.factory.DynamicHeaderScalarsFactory;
import com.ralbetec.jalnoren.bbnetwork.interceptor.DynamicHeaderInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.HttpsUrlInterceptor;
import com.ralbetec.jalnoren.bbnetwork.logging.NetLoggingInterceptor;
import com.ralbetec.jalnoren.bbnetwork.manager.ApiCacheManager;
import com.ralbetec.jalnoren.bbnetwork.util.BBNetworkLog;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkCallbacks;
import com.ralbetec.jalnoren.network.IHeaderInject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One configured network client (base URL, timeouts, factories, interceptors) from which
 * Retrofit services are created. Built on the first create(); later settings do not change it.
 */
public class NetworkInstance {
    /**
     * A request header naming an IHeaderInject class. HeaderInjectInterceptor reads it and removes
     * it before the request is sent.
     */
    private static final String DYNAMIC_HEADER = "dynamic-header";
    /**
     * Used when no usable base URL is set, because Retrofit.Builder.baseUrl rejects a URL that is
     * missing or cannot be parsed.
     */
    private static final String PLACEHOLDER_BASE_URL = "http://localhost/";

    private final String name;
    private String baseUrl;
    /**
     * In seconds. The read and write timeouts are fixed at 15 seconds and cannot be set.
     */
    private long connectTimeout = 15;
    private boolean defaultConfig;
    private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    /**
     * Null until the first create; guarded by the lock of getRetrofit.
     */
    private Retrofit retrofit;

    NetworkInstance(String name) {
        this.name = name;
    }

    public NetworkInstance setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetworkInstance addCallAdapterFactory(CallAdapter.Factory factory) {
        // Factories accumulate in call order, and duplicates are kept.
        callAdapterFactories.add(factory);
        return this;
    }

    public NetworkInstance addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        return this;
    }

    /**
     * Adds the core's interceptors (headers, body coding, cache, logging) and its factories
     * after any the caller added.
     */
    public NetworkInstance useDefaultConfig() {
        defaultConfig = true;
        return this;
    }

    /**
     * @param seconds connect timeout in seconds
     */
    public NetworkInstance setConnectTimeout(long seconds) {
        connectTimeout = seconds;
        return this;
    }

    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Synchronized so that concurrent first calls build only one Retrofit.
     */
    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);
            if (defaultConfig) {
                // OkHttp runs application interceptors in the order they are added. Headers are
                // therefore injected before BackendInterceptor changes the host, and the cache and
                // logging interceptors see the final request.
                client.addInterceptor(new HttpsUrlInterceptor())
                        .addInterceptor(new DynamicHeaderInterceptor())
                        .addInterceptor(new HeaderInjectInterceptor());
            }
            // Added outside the default-config branch, so named instances also get backend
            // redirection.
            client.addInterceptor(new BackendInterceptor());
            if (defaultConfig) {
                client.addInterceptor(new CacheInterceptor())
                        .addInterceptor(NetLoggingInterceptor.getInstance());
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(normalizeBaseUrl(baseUrl))
                    .client(client.build());
            for (CallAdapter.Factory factory : callAdapterFactories) {
                builder.addCallAdapterFactory(factory);
            }
            for (Converter.Factory factory : converterFactories) {
                builder.addConverterFactory(factory);
            }
            // Retrofit asks converter factories in order. The dynamic-header converters come
            // before the plain scalars and Gson ones, and Gson, which accepts any type, comes
            // last.
            if (defaultConfig) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(DynamicHeaderScalarsFactory.create())
                        .addConverterFactory(DynamicHeaderConverterFactory.create())
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create());
            }
            retrofit = builder.build();
        }
        return retrofit;
    }

    private static String normalizeBaseUrl(String url) {
        if (TextUtils.isEmpty(url) || HttpUrl.parse(url) == null) {
            return PLACEHOLDER_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * @return the common request headers
     */
    public Map<String, String> getHeadInfo() {
        // Returns a fresh map on each call, filled by NetworkCallbacks.prepareHeaders, so callers
        // may change it freely.
        Map<String, String> headers = new HashMap<>();
        NetworkCallbacks.prepareHeaders(headers);
        return headers;
    }

    /**
     * @return the named common request headers; names without a value are left out
     */
    public Map<String, String> getBaseHeadInfo(String[] keys) {
        // The result follows the order of keys, and a null array gives an empty map.
        Map<String, String> headers = getHeadInfo();
        Map<String, String> result = new LinkedHashMap<>();
        if (keys != null) {
            for (String key : keys) {
                if (headers.containsKey(key)) {
                    result.put(key, headers.get(key));
                }
            }
        }
        return result;
    }

    /**
     * Header values may hold only tab and visible ASCII. If any other character appears, such as a
     * control character or a non-ASCII letter, the whole value is URL-encoded as UTF-8: café
     * becomes caf%C3%A9, and any spaces become +.
     */
    private static String headerSafe(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                try {
                    return URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return "";
                }
            }
        }
        return value;
    }

    /**
     * Adds the common headers, then lets the class named in the dynamic-header header add its
     * own headers and query parameters.
     */
    private static class HeaderInjectInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            Map<String, String> headers = new HashMap<>();
            NetworkCallbacks.prepareHeaders(headers);
            // Read before the header is removed, so the class name reaches this step but never the
            // server.
            String className = request.header(DYNAMIC_HEADER);
            builder.removeHeader(DYNAMIC_HEADER);
            HttpUrl url = request.url();
            // The named class must have a public no-argument constructor. If loading it, building
            // it or running its hooks fails, the error is logged and reported and the request
            // still goes out with the URL unchanged.
            if (!TextUtils.isEmpty(className)) {
                try {
                    Object inject = Class.forName(className.trim()).newInstance();
                    if (inject instanceof IHeaderInject) {
                        ((IHeaderInject) inject).headerInject(headers);
                        // Only the first value of each query name is passed on. setQueryParameter
                        // then replaces every value of that name, so ?a=1&a=2 leaves as ?a=1.
                        // Deleting a key from the map does not remove it from the URL.
                        Map<String, String> params = new LinkedHashMap<>();
                        for (String key : url.queryParameterNames()) {
                            params.put(key, url.queryParameter(key));
                        }
                        ((IHeaderInject) inject).appendOrEditParam(params);
                        HttpUrl.Builder urlBuilder = url.newBuilder();
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            urlBuilder.setQueryParameter(e.getKey(), e.getValue());
                        }
                        url = urlBuilder.build();
                    }
                } catch (Throwable e) {
                    BBNetworkLog.logError(e);
                    NetworkCallbacks.notifyUncaughtException("dynamic header " + className, e);
                }
            }
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Headers already on the request win over the common ones, and null names or
                // values are skipped.
                if (e.getKey() == null || e.getValue() == null || request.header(e.getKey()) != null) {
                    continue;
                }
                builder.header(e.getKey(), headerSafe(e.getValue()));
            }
            return chain.proceed(builder.url(url).build());
        }
    }

    /**
     * Points placeholder hosts at the configured backend (see {@link BackendUrl}).
     */
    private static class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Compared as strings, so the request is rebuilt only when apply changed something.
            String url = request.url().toString();
            String target = BackendUrl.apply(url);
            if (!url.equals(target)) {
                request = request.newBuilder().url(target).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Lets the server confirm the cached copy of a response by its MD5.
     */
    private static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            ApiCacheManager cache = ApiCacheManager.getInstance();
            // The request gets the client MD5 header before it goes out, and the response passes
            // through ApiCacheManager before it returns up the chain.
            Response response = chain.proceed(cache.addClientMd5Header(chain.request()));
            return cache.handleServiceResponse(response);
        }
    }
}
