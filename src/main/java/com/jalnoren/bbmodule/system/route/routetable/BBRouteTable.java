/*
 * Base class for route handlers. doRoute stores the incoming request in bbRouteRequest through
 * startMatchInteface. The typed getParame helpers read keys from that request's parameJsonObject
 * and fall back to defaults. The setResult overloads serialize a value with Gson and put it on the
 * same request as a BBRouteResponse. Every helper dereferences bbRouteRequest, so call them only
 * after a non-null request has gone through doRoute.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基路由实现
 */
public class BBRouteTable {

    /**
     * Null until the first non-null doRoute, so helpers throw NullPointerException before then.
     * One field per instance means a later doRoute replaces the request that helpers and results
     * refer to.
     */
    protected BBRouteRequest bbRouteRequest;
    public String classify;

    public BBRouteTable(String classify) {
        this.classify = classify;
    }

    public void doRoute(BBRouteRequest bbRequest) {
        // A null request leaves the previously stored request in place.
        if (bbRequest == null)
            return;
        startMatchInteface(bbRequest);
    }

    protected void startMatchInteface(BBRouteRequest bbRequest) {
        // An override must still assign the request, for example by calling super first; otherwise
        // the helpers act on the old or null request.
        bbRouteRequest = bbRequest;
    }

    protected void forward(String forwardUrl) {
        bbRouteRequest.forward(forwardUrl);
    }

    protected String getPlatform() {
        return bbRouteRequest.platform;
    }

    /**
     * 设置结果信息
     */
    protected void setResult(BBRouteResponse bbRouteResponse) {
        // Replaces any response set earlier; the last setResult call wins.
        bbRouteRequest.bbRouteResponse = bbRouteResponse;
    }

    /**
     * 设置结果信息
     */
    protected void setResult(Map maps) {
        setResultJsonString(new Gson().toJson(maps));
    }

    /**
     * 设置结果信息
     */
    protected void setResult(Collection collection) {
        setResultJsonString(new Gson().toJson(collection));
    }

    /**
     * 设置结果信息
     */
    protected void setResult(String str) {
        // Gson quotes a String as a JSON string literal, so the text hi becomes "hi" with quotes.
        // Use setResult(str, false) to pass text that is already JSON.
        setResultJsonString(new Gson().toJson(str));
    }

    /**
     * 设置结果信息
     *
     * @param str     设置结果信息字符串
     * @param isToson 是否格式化成Gson字符串
     */
    protected void setResult(String str, boolean isToson) {
        if (isToson) {
            setResultJsonString(new Gson().toJson(str));
        } else {
            // Stored unchanged, so the caller must supply valid JSON text.
            setResultJsonString(str);
        }
    }

    /**
     * 设置结果信息
     */
    protected void setResult(Boolean b) {
        setResultJsonString(new Gson().toJson(b));
    }

    /**
     * 设置结果信息
     */
    protected void setResult(Integer num) {
        setResultJsonString(new Gson().toJson(num));
    }

    /**
     * 设置结果信息
     */
    protected void setResult(Double num) {
        setResultJsonString(new Gson().toJson(num));
    }

    /**
     * 设置结果信息
     */
    protected void setResult(Long num) {
        setResultJsonString(new Gson().toJson(num));
    }

    /**
     * 设置结果信息 Json字符
     *
     * @param jsonStr "{\"name\":\"小明\",\"age\":22,\"sign\":\"小尾巴\"}"
     */
    protected void setResultJsonString(String jsonStr) {
        bbRouteRequest.bbRouteResponse = new BBRouteResponse(jsonStr);
    }

    /**
     * 获取请求参数
     *
     * @param key 参数Key
     */
    protected String getStringParame(String key) {
        return getStringParame(key, "");
    }

    /**
     * 获取请求参数
     *
     * @param key          参数Key
     * @param defaultValue 参数默认值
     */
    protected String getStringParame(String key, String defaultValue) {
        // An empty or null key and a missing parameJsonObject both yield defaultValue without
        // touching the JSON.
        if (!TextUtils.isEmpty(key) && bbRouteRequest.parameJsonObject != null) {
            return bbRouteRequest.parameJsonObject.optString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取url解码后的参数
     *
     * @param key 参数Key
     */
    protected String getUrlParame(String key) {
        String value = getStringParame(key);
        // Empty values skip decoding, which also avoids decoding the "" default of a missing key.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // Decoding turns "a%20b" into "a b" and also turns "+" into a space.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * 获取int参数
     *
     * @param key 参数Key
     */
    protected Integer getIntegerParame(String key) {
        return getIntegerParame(key, 0);
    }

    /**
     * 获取int参数
     *
     * @param key          参数Key
     * @param defaultValue 参数默认值
     */
    protected Integer getIntegerParame(String key, int defaultValue) {
        if (!TextUtils.isEmpty(key) && bbRouteRequest.parameJsonObject != null) {
            // optInt coerces numbers and numeric strings, so "12" yields 12 and 3.7 yields 3. A
            // non-numeric value yields defaultValue.
            return bbRouteRequest.parameJsonObject.optInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取Boolean参数
     *
     * @param key 参数Key
     */
    protected Boolean getBooleanParame(String key) {
        return getBooleanParame(key, false);
    }

    /**
     * 获取Boolean参数
     *
     * @param key          参数Key
     * @param defaultValue 参数默认值
     */
    protected Boolean getBooleanParame(String key, boolean defaultValue) {
        if (!TextUtils.isEmpty(key) && bbRouteRequest.parameJsonObject != null) {
            // optBoolean accepts a JSON boolean or the strings "true" and "false" in any case.
            // Anything else yields defaultValue.
            return bbRouteRequest.parameJsonObject.optBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取Double参数
     *
     * @param key 参数Key
     */
    protected Double getDoubleParame(String key) {
        // The int 0 is widened to the double default 0.0.
        return getDoubleParame(key, 0);
    }

    /**
     * 获取Double参数
     *
     * @param key          参数Key
     * @param defaultValue 参数默认值
     */
    protected Double getDoubleParame(String key, double defaultValue) {
        if (!TextUtils.isEmpty(key) && bbRouteRequest.parameJsonObject != null) {
            return bbRouteRequest.parameJsonObject.optDouble(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取Long参数
     *
     * @param key 参数Key
     */
    protected Long getLongParame(String key) {
        // 0l is a long zero, matching the long parameter.
        return getLongParame(key, 0l);
    }

    /**
     * 获取Long参数
     *
     * @param key          参数Key
     * @param defaultValue 参数默认值
     */
    protected Long getLongParame(String key, long defaultValue) {
        if (!TextUtils.isEmpty(key) && bbRouteRequest.parameJsonObject != null) {
            return bbRouteRequest.parameJsonObject.optLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 获取Object参数
     *
     * @param key 参数Key
     */
    protected JSONObject getJSONObjectParame(String key) {
        if (!TextUtils.isEmpty(key) && bbRouteRequest.parameJsonObject != null) {
            // There is no default here: a missing key or a non-object value gives null, so callers
            // must check for it.
            return bbRouteRequest.parameJsonObject.optJSONObject(key);
        }
        return null;
    }

    /**
     * 获取数组参数
     *
     * @param key 参数Key
     */
    protected List getArrayParame(String key) {
        // A list is always returned, empty when the key is blank, the JSON is absent or the lookup
        // fails.
        List list = new LinkedList();
        if (!TextUtils.isEmpty(key) && bbRouteRequest.parameJsonObject != null) {
            try {
                // getJSONArray throws when the key is missing or the value is not an array. The
                // catch then returns the empty list.
                JSONArray jsonArray = bbRouteRequest.parameJsonObject.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements are added as raw JSON values, such as Strings, boxed numbers,
                    // nested JSONObject or JSONArray, or JSONObject.NULL.
                    list.add(jsonArray.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    protected String getParameSrcString() {
        // Raw parameter text as held on the request, without the key lookup or defaults of the
        // typed helpers.
        return bbRouteRequest.parameSrcString;
    }
}
