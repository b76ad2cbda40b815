/*
 * Forwards network queries to the base module's NetUtil and adds two header values: a numeric
 * network state and a timestamp in seconds. Its builder gathers parameters and serializes them
 * with Gson into a JSON request body.
 */
package com.jalnoren.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Network state for the app layer, and JSON request bodies.
 */
public class NetUtil {

    public static boolean isNetActive() {
        return com.ralbetec.jalnoren.utils.NetUtil.isNetActive();
    }

    public static boolean isWiFiActive() {
        return com.ralbetec.jalnoren.utils.NetUtil.isWiFiActive();
    }

    public static boolean isUseTraffic() {
        return com.ralbetec.jalnoren.utils.NetUtil.isUseTraffic();
    }

    public static String getNetString() {
        return com.ralbetec.jalnoren.utils.NetUtil.getNetString();
    }

    public static String getNetworkType() {
        return com.ralbetec.jalnoren.utils.NetUtil.getNetworkType();
    }

    /**
     * The network as a number for request headers: "0" none, "1" WiFi, "2" mobile data.
     */
    public static String getNetworkStateWithValue(Context context) {
        // With no active network the answer is "0" before isUseTraffic is asked; otherwise mobile
        // data gives "2" and anything else "1".
        if (!isNetActive()) {
            return "0";
        }
        return isUseTraffic() ? "2" : "1";
    }

    /**
     * The current time in seconds (ten digits).
     */
    public static String getTenDigitsTime() {
        // Integer division drops the milliseconds: 1234567890987 ms becomes "1234567890".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static RequestBodyBuilder createRequestBody() {
        return new RequestBodyBuilder();
    }

    /**
     * Collects parameters and turns them into a JSON request body.
     */
    public static class RequestBodyBuilder {
        private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        /**
         * A LinkedHashMap keeps JSON keys in the order added. Adding a key again replaces its
         * value but keeps its first place.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();

        public RequestBodyBuilder addParameter(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public RequestBody build() {
            // Each build serializes the map as it stands at that moment, so more parameters can be
            // added and built again.
            return RequestBody.create(JSON, new Gson().toJson(params));
        }
    }
}
