/*
 * Scalars counterpart of DynamicHeaderConverterFactory. It offers the ScalarsConverterFactory
 * converters (strings, primitives and their boxes) only for methods that pass
 * DynamicHeaderConverterFactory.shouldConvert. For other methods it returns null so the next
 * factory is consulted.
 */
package com.ralbetec.jalnoren.bbnetwork.factory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DynamicHeaderScalarsFactory extends Converter.Factory {

    private final ScalarsConverterFactory scalarsFactory;

    private DynamicHeaderScalarsFactory() {
        scalarsFactory = ScalarsConverterFactory.create();
    }

    public static DynamicHeaderScalarsFactory create() {
        return new DynamicHeaderScalarsFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (DynamicHeaderConverterFactory.shouldConvert(methodAnnotations)) {
            // The wrapped scalars factory itself returns null for non-scalar types, so those also
            // fall through to later factories.
            return scalarsFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (DynamicHeaderConverterFactory.shouldConvert(annotations)) {
            return scalarsFactory.responseBodyConverter(type, annotations, retrofit);
        }
        // Null here leaves non-business dynamic-header methods to whatever factory is registered
        // after this one.
        return null;
    }
}
