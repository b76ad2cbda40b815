/*
 * Turns a JSONObject or JSONArray into a request body whose content is the value's toString JSON
 * text, tagged as UTF-8 JSON.
 */
package com.ralbetec.jalnoren.bbnetwork.factory;

import com.ralbetec.jalnoren.bbnetwork.common.HeaderConstants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * JSONObject 、JSONArray 向request body转换
 *
 * @param <T> 数据类型
 */
final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Parsed once and shared by every instance and call.
     */
    private static final MediaType jsonMediaType = MediaType.parse(HeaderConstants.jsonContentType + "; charset=UTF-8");

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(jsonMediaType, value.toString());
    }
}
