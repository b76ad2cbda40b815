/*
 * OkHttp interceptor that sets the platform header on every request. For requests whose
 * dynamic-header is missing or equals the business value, it also forces a JSON content type,
 * replaces the body with StringUtils.e-encoded text, and re-tags the request with the business
 * header. After the call it passes the response Date header to ServerClock, paired with the
 * elapsed time captured before proceeding. For those same business requests it then decodes the
 * response body with StringUtils.d and copies resultCode/resultMessage into status/info. All other
 * requests are returned unchanged.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.common.HeaderConstants;
import com.ralbetec.jalnoren.bbnetwork.manager.ServerClock;
import com.ralbetec.jalnoren.bbnetwork.util.BBNetworkLog;
import com.ralbetec.jalnoren.bbnetwork.util.BodyReader;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;
import com.ralbetec.jalnoren.bbnetwork.util.StringUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * header 动态切换拦截器
 */
public class DynamicHeaderInterceptor implements Interceptor {
    private static final String infoKey = "info";
    private static final String statusKey = "status";
    private static final String resultCodeKey = "resultCode";
    private static final String resultMessageKey = "resultMessage";
    private static final String dateKey = "date";
    private static final String arraySuffix = "[]";

    /**
     * 将 application/x-www-form-urlencoded 表单转为 JSON 字符串
     *
     * @param body body
     * @return JSON 字符串
     */
    private String formBodyToJson(FormBody body) {
        // Example: fields a=1, ids[]=2, ids[]=3 give {"a":"1","ids":["2","3"]}. A repeated plain
        // name is overwritten, so the last value wins.
        final JSONObject json = new JSONObject();
        final int len = body.size();
        for (int i = 0; i < len; i++) {
            String name = body.name(i);
            String value = body.value(i);
            try {
                if (name.endsWith(arraySuffix)) {
                    // replace strips every "[]" in the name, not only the trailing one.
                    name = name.replace(arraySuffix, "");
                    JSONArray jsonArray;
                    // If the name already holds a plain string, getJSONArray throws. The catch
                    // below then drops that value.
                    if (json.has(name)) {
                        jsonArray = json.getJSONArray(name);
                    } else {
                        jsonArray = new JSONArray();
                        json.putOpt(name, jsonArray);
                    }
                    jsonArray.put(value);
                } else {
                    json.put(name, value);
                }
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * 响应 body 解码，并把 resultCode/resultMessage 映射为 status/info
     *
     * @param response 响应
     * @return 解码后的响应，失败时返回原响应
     */
    private Response decodeResponse(Response response) {
        //请求成功且响应体不为空
        if (response.isSuccessful() && response.body() != null) {
            okhttp3.ResponseBody body = response.body();
            // A length of 0 means known-empty. An unknown length (-1) still goes on to be read.
            if (body.contentLength() == 0) {
                return response;
            }
            String str = BodyReader.readResponseBody(body);
            BBNetworkLog.logInfo("ResponseBody:" + str);
            if (TextUtils.isEmpty(str)) {
                return response;
            }
            try {
                str = StringUtils.d(str);
                BBNetworkLog.logInfo("Decode ResponseBody:" + str);
                JSONObject object = new JSONObject(str);
                if (object.has(resultCodeKey)) {
                    String resultCode = object.getString(resultCodeKey);
                    // Example: a resultCode of "0" becomes status "1", while "1003" is copied as
                    // status "1003". getString also turns a numeric 0 into "0".
                    object.put(statusKey, TextUtils.equals(resultCode, "0") ? "1" : resultCode);
                }
                if (object.has(resultMessageKey)) {
                    object.put(infoKey, object.getString(resultMessageKey));
                }
                // Keeps the original content type. The new body holds the decoded, remapped JSON.
                okhttp3.ResponseBody newBody = okhttp3.ResponseBody.create(body.contentType(), object.toString());
                return response.newBuilder().body(newBody).build();
            } catch (Throwable e) {
                BBNetworkLog.logError(e);
            }
        }
        return response;
    }

    /**
     * Runs for every request, business or not. header() replaces any existing value instead of
     * appending.
     */
    private void addPlatformHeader(Request.Builder builder) {
        //新增平台 header
        builder.header(HeaderConstants.acceptI18nHeader, ProjectUtil.getPlatform());
    }

    /**
     * 请求body 加密
     *
     * @param request 请求
     * @param builder Builder
     * @param body    body
     */
    private void encodeRequestBody(Request request, Request.Builder builder, RequestBody body) {
        // Requests without a body, such as GET, keep their request unchanged.
        if (body == null) {
            return;
        }
        // Multipart bodies are not turned into text, so they are sent as they are.
        if (body instanceof MultipartBody) {
            return;
        }
        String str;
        if (body instanceof FormBody) {
            str = formBodyToJson((FormBody) body);
        } else {
            str = BodyReader.readRequestBody(body);
        }
        // An empty body leaves the original body in place.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        str = StringUtils.e(str);
        BBNetworkLog.logInfo("requestBody:" + str);
        // Rebuilds the body with the same HTTP method. The Content-Type header itself is set
        // separately by addJsonContentType.
        okhttp3.RequestBody newBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse(HeaderConstants.jsonContentType), str);
        builder.method(request.method(), newBody);
    }

    private void addJsonContentType(Request.Builder builder) {
        builder.header(HeaderConstants.contentTypeHeader, HeaderConstants.jsonContentType);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Taken before proceeding so ServerClock can relate the server's Date to this monotonic
        // time.
        long receivedElapsedMs = SystemClock.elapsedRealtime();
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        addPlatformHeader(builder);
        boolean isDynamic = false;
        // A missing or empty value counts as the business path, so plain requests are encoded by
        // default.
        String headerValue = request.header("dynamic-header");
        if (TextUtils.isEmpty(headerValue)) {
            //默认都是走这个
            isDynamic = true;
        } else if (TextUtils.equals(headerValue, HeaderConstants.businessHeader)) {
            isDynamic = true;
        } else {
            // Any other dynamic-header value skips both encoding and decoding.
            isDynamic = false;
        }
        if (isDynamic) {
            //业务 header，按 json 处理
            addJsonContentType(builder);
            //只处理有body的
            encodeRequestBody(request, builder, request.body());
            //避免有相同key，先移除再重新添加
            builder.removeHeader("dynamic-header");
            // Removing first keeps a single dynamic-header. addHeader alone would append a
            // duplicate.
            builder.addHeader("dynamic-header", BusinessXXTeaHeader.class.getName());
        }
        Response response = chain.proceed(builder.build());
        // Clock sync runs for every response, whether dynamic or not, and receives null if the
        // Date header is absent.
        ServerClock.syncFromDateHeader(response.header(dateKey), receivedElapsedMs);
        if (isDynamic) {
            return decodeResponse(response);
        } else {
            return response;
        }
    }
}
