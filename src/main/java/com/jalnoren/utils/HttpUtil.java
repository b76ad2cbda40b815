/*
 * Builds OkHttp requests of three shapes and runs them all through execute. execute makes the
 * blocking call on an io thread and delivers the result to the observer on the main thread.
 * Headers and form fields arrive as JSON text and are parsed leniently, so bad or empty JSON adds
 * nothing. One OkHttpClient serves every request. The observer receives a retrofit Response
 * wrapping the body text: success for 2xx codes, error otherwise.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.utils.network.BBPlatformRequestObserver;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Plain HTTP requests made for games and web pages (GET, form POST, file upload); the answer goes
 * to the observer on the main thread.
 */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void getRequest(String url, Map<String, String> params, String headersJson,
                                  BBPlatformRequestObserver observer) {
        // HttpUrl.parse returns null for text that is not an http or https url. The observer then
        // gets onError at once, on the caller's thread.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            fail(observer, new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build()).get();
        addHeaders(request, headersJson);
        execute(request.build(), observer);
    }

    /**
     * POSTs the JSON object's fields as a form.
     */
    public static void postRequest(String url, String headersJson, String paramsJson,
                                   BBPlatformRequestObserver observer) {
        FormBody.Builder form = new FormBody.Builder();
        JSONObject params = parse(paramsJson);
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns any value into text: the number 3 becomes "3", and a nested object
            // becomes its JSON text.
            form.add(key, params.optString(key));
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        addHeaders(request, headersJson);
        execute(request.build(), observer);
    }

    /**
     * POSTs a multipart form: File values as files of the media type, the rest as fields.
     */
    public static void uploadFile(String url, String headersJson, JSONObject params, String mediaType,
                                  BBPlatformRequestObserver observer) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An empty mediaType falls back to application/octet-stream, used for every file part.
        MediaType type = MediaType.parse(TextUtils.isEmpty(mediaType) ? "application/octet-stream" : mediaType);
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.opt(key);
                // Only java.io.File values become file parts, named after the file. Other non-null
                // values become text fields through String.valueOf.
                if (value instanceof File) {
                    File file = (File) value;
                    body.addFormDataPart(key, file.getName(), RequestBody.create(type, file));
                } else if (value != null) {
                    body.addFormDataPart(key, String.valueOf(value));
                }
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        addHeaders(request, headersJson);
        execute(request.build(), observer);
    }

    /**
     * Returns an empty object for null, empty or malformed text, so callers can iterate without
     * checks.
     */
    private static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static void addHeaders(Request.Builder request, String headersJson) {
        JSONObject headers = parse(headersJson);
        Iterator<String> keys = headers.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // header() replaces any earlier value of the same name rather than adding a second
            // one.
            request.header(key, headers.optString(key));
        }
    }

    private static void execute(final Request request, BBPlatformRequestObserver observer) {
        Observable.fromCallable(() -> {
            // Runs on the io scheduler; an IOException thrown here reaches the observer's onError
            // through RxJava.
            okhttp3.Response raw = CLIENT.newCall(request).execute();
            ResponseBody body = raw.body();
            // string() reads the whole body into memory and closes it; a missing body counts as
            // empty text.
            String text = body == null ? "" : body.string();
            if (raw.isSuccessful()) {
                return Response.success(text, raw);
            }
            // A non-2xx answer is still delivered as a Response, its text rebuilt into a body with
            // no media type. The observer therefore sees the code and text instead of an
            // exception.
            return Response.<String>error(ResponseBody.create(null, text), raw);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static void fail(BBPlatformRequestObserver observer, Throwable e) {
        // With a null observer nothing is reported.
        if (observer != null) {
            observer.onError(e);
        }
    }
}
