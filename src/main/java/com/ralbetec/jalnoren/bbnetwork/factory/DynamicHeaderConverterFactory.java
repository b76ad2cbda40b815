/*
 * Retrofit converter factory that accepts a service method only when its @Headers carry the
 * business dynamic-header value, or carry no dynamic-header at all. In every other case it returns
 * null, so Retrofit moves on to the next registered factory. JSONObject and JSONArray request
 * bodies are written as their JSON text. All other request types, and all response bodies, are
 * handed to a wrapped Gson factory. shouldConvert is the shared gate, and the scalars factory
 * calls it as well.
 */
package com.ralbetec.jalnoren.bbnetwork.factory;

import com.ralbetec.jalnoren.bbnetwork.common.HeaderConstants;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Headers;

public class DynamicHeaderConverterFactory extends Converter.Factory {
    private final GsonConverterFactory gsonFactory;

    private DynamicHeaderConverterFactory() {
        gsonFactory = GsonConverterFactory.create();
    }

    /**
     * 创建 DynamicHeaderConverterFactory 工厂实例
     *
     * @return 实例
     */
    public static DynamicHeaderConverterFactory create() {
        return new DynamicHeaderConverterFactory();
    }

    /**
     * 是否需要转换
     *
     * @param annotations 注解
     * @return 是否转换
     */
    public static boolean shouldConvert(Annotation[] annotations) {
        // Records that a non-business dynamic-header was seen. A business one anywhere still wins
        // at once. For example, ["dynamic-header: X"] gives false, [] gives true, and
        // ["dynamic-header: X", "dynamic-header: <business>"] gives true.
        boolean hasOtherDynamicHeader = false;
        for (Annotation annotation : annotations) {
            if (annotation instanceof Headers) {
                String[] headerValues = ((Headers) annotation).value();
                for (String header : headerValues) {
                    // Each entry is a whole "name: value" line, so the name is matched by prefix
                    // and the business value by a substring search over the line.
                    if (header.startsWith("dynamic-header")) {
                        //只处理业务 header，其他动态 header 不转换
                        if (header.contains(HeaderConstants.businessHeader)) {
                            return true;
                        } else {
                            hasOtherDynamicHeader = true;
                        }
                    }
                }
            }
        }
        // With no dynamic-header present the method takes the default path and converts, which
        // matches the interceptor's handling of a missing header.
        return !hasOtherDynamicHeader;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        //当前接口需要转换时，JSONObject/JSONArray 直接转换，其他使用 gson 转换
        if (shouldConvert(methodAnnotations)) {
            // Compares exact types, so only the raw JSONObject and JSONArray classes take the
            // direct path; subclasses go to Gson.
            if (JSONObject.class == type || JSONArray.class == type) {
                return new JsonRequestBodyConverter<>();
            } else {
                return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            }
        }
        // Returning null declines this method, and Retrofit then asks the next factory.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (shouldConvert(annotations)) {
            return gsonFactory.responseBodyConverter(type, annotations, retrofit);
        }
        return null;
    }

}
