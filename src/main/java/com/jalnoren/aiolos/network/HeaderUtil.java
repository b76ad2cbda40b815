/*
 * Builds the header that goes with each request, either as a string map or as a JSON string that
 * is AES-encrypted when request encoding is on. buildHeader fills an AiolosHeader from base data
 * and context-dependent data. headerToMap flattens that header through Gson into a string map and
 * overlays cached headers and AppConfig2.extraHeaders on it. headerToJson turns the merged map
 * back into JSON for getEncodedHeader, which the HTTP interceptor calls on every request.
 */
package com.jalnoren.aiolos.network;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.data.CacheStore;
import com.jalnoren.aiolos.pojo.AiolosBaseHeader;
import com.jalnoren.aiolos.pojo.AiolosHeader;
import com.jalnoren.aiolos.util.KeyCache;
import com.jalnoren.aiolos.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 网络请求 HeaderUtil
 */
public class HeaderUtil {

    /**
     * 请求 头部基本内容
     */
    public static AiolosBaseHeader createBaseHeader() {
        AiolosBaseHeader aiolosBaseHeader = new AiolosBaseHeader();
        aiolosBaseHeader.processBaseHeader();
        return aiolosBaseHeader;
    }

    /**
     * Returns null while the SDK has no Application. Otherwise it returns the same merged map that
     * the encoded header is built from.
     */
    public static Map<String, String> getHeaderMap() {
        Application application = AiolosSdk.getInstance().getApplication();
        if (application == null) return null;
        AiolosHeader header = buildHeader(AiolosSdk.getInstance().getApplication());
        return headerToMap(header);
    }

    /**
     * Logs the header in plain text before any encryption. It uses the same KeyCache.getFirstKey()
     * key as PayloadBuilder and HttpManager.parseResponse.
     */
    public static String getEncodedHeader(Context ctx) {
        String headerJson = headerToJson(buildHeader(ctx));
        LogUtils.logInfo("【请求】:header insert after= " + headerJson);
        if (AppConfig2.getConfig().isEnCodeRequestData()) {
            headerJson = AesCipher.encryptAes(headerJson, KeyCache.getFirstKey());
        }
        return headerJson;
    }

    /**
     * A null context falls back to the SDK Application, which may itself be null.
     */
    private static AiolosHeader buildHeader(Context ctx) {
        Context context = ctx;
        if (context == null) {
            context = AiolosSdk.getInstance().getApplication();
        }
        AiolosHeader header = new AiolosHeader();
        // 基本必填参数
        header.processBaseHeader();
        header.processCompleteHeader(context);
        return header;
    }

    /**
     * Round-trips the header through Gson JSON so each field becomes a string entry. Cached
     * headers overwrite header fields of the same name through putAll, and extra headers then
     * overwrite both. Extra headers are merged only when the cached-header string is non-empty.
     * Any exception during conversion or parsing makes the method return null.
     */
    private static Map<String, String> headerToMap(AiolosHeader header) {
        if (header == null) return null;
        Map<String, String> headerMap = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(header);
            headerMap = gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            String cachedHeaders = CacheStore.getInstance().getCachedHeaders();
            if (!TextUtils.isEmpty(cachedHeaders)) {
                Map<String, String> cachedHeadersMap = gson.fromJson(cachedHeaders, new TypeToken<Map<String, String>>() {
                }.getType());
                if (cachedHeadersMap != null && !cachedHeadersMap.isEmpty()) {
                    headerMap.putAll(cachedHeadersMap);
                    cachedHeadersMap.clear();
                }
                if (AppConfig2.extraHeaders != null && !AppConfig2.extraHeaders.isEmpty()) {
                    headerMap.putAll(AppConfig2.extraHeaders);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return headerMap;
    }

    /**
     * Uses the same Gson round trip as headerToMap, but on the base header only. No cached or
     * extra headers are merged, and there is no exception handling.
     */
    public static Map<String, String> getBaseHeaderMap() {
        AiolosBaseHeader header = createBaseHeader();
        Gson gson = new Gson();
        String headerJson = gson.toJson(header);
        Map<String, String> headerMap = gson.fromJson(headerJson, new TypeToken<Map<String, String>>() {
        }.getType());
        return headerMap;
    }

    /**
     * Starts from the direct serialization of the header, then replaces it with the merged map. If
     * headerToMap returns null, Gson writes that as the literal null.
     */
    private static String headerToJson(AiolosHeader header) {
        Gson gson = new Gson();
        String headerJson = gson.toJson(header);
        try {
            Map<String, String> headerMap = headerToMap(header);
            headerJson = gson.toJson(headerMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return headerJson;
    }

}
