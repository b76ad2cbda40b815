/*
 * Wraps two shared Gson instances, one compact and one pretty-printing, for conversion in both
 * directions. Null or empty input returns null before Gson is called, and any exception from Gson
 * is logged through LogUtil.e and turned into null, so callers check for null instead of catching.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson helpers. Parsing failures and empty input give null instead of throwing.
 */
public class JsonUtil {
    /**
     * One of each is shared by all calls rather than built for each call.
     */
    private static final Gson GSON = new Gson();
    private static final Gson GSON_FORMAT = new GsonBuilder().setPrettyPrinting().create();

    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return GSON.toJson(obj);
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }

    public static String toJsonFormat(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return GSON_FORMAT.toJson(obj);
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }

    /**
     * The Type overload serves generic targets such as a TypeToken type for List<String>, which a
     * Class cannot express.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }
}
