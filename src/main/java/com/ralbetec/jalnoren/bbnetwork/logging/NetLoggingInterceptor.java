/*
 * Singleton OkHttp interceptor that records each call into a NetLogging object and broadcasts it
 * to registered listeners. Before proceeding it captures the URL, protocol, method and request
 * body details, then fires onStart and times the downstream call. Afterwards it records the final
 * request URL and headers and the response text. It finishes with onSuccess or onError, each of
 * which stamps a state and an end time before onEnd notifies the listeners. Listeners are held in
 * one list shared by all calls and are notified in the order they were added.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.util.BodyReader;
import com.ralbetec.jalnoren.bbnetwork.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络日志拦截器
 */
public class NetLoggingInterceptor implements Interceptor, ILoggingController, ILoggingListener {

    /**
     * 单例持有
     */
    private static class SingletonHolder {
        /**
         * The holder class creates the instance on the first getInstance call.
         */
        private static final NetLoggingInterceptor instance = new NetLoggingInterceptor();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static NetLoggingInterceptor getInstance() {
        return SingletonHolder.instance;
    }

    private final List<ILoggingListener> listeners = new ArrayList<>();

    @Override
    public void addListener(ILoggingListener l) {
        listeners.add(l);
    }

    @Override
    public void removeListener(ILoggingListener l) {
        listeners.remove(l);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        final NetLogging logging = new NetLogging();
        logging.setStartTime(System.currentTimeMillis());
        logging.setUrl(request.url().toString());
        RequestBody requestBody = request.body();
        Connection connection = chain.connection();
        // The connection is null when running as an application interceptor, in which case
        // HTTP/1.1 is recorded.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        logging.setProtocol(protocol.toString());
        logging.setMethod(request.method());
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                logging.setContentType(mediaType.toString());
            }
            // -1 means the length is unknown, so nothing is recorded.
            if (requestBody.contentLength() != -1) {
                logging.setContentLength(requestBody.contentLength());
            }
            // Bodies with a non-identity Content-Encoding are not read as text. An error entry is
            // logged instead.
            if (!isBodyEncoded(request.headers())) {
                String content = "MultipartBody";
                if (!(requestBody instanceof MultipartBody)) {
                    //MultipartBody 不读取内容
                    content = BodyReader.readRequestBody(requestBody);
                }
                logging.setRequestParameters(content);
            } else {
                logging.addError("requestBody:bodyEncoded");
            }
        } else {
            // A missing body (for example GET) is noted as an error entry, but the call still
            // proceeds.
            logging.addError("requestBody:null");
        }

        onStart(logging);
        try {
            long beginTime = System.nanoTime();
            response = chain.proceed(request);
            // nanoTime is used for the duration because it is monotonic, unlike the wall-clock
            // start and end times.
            logging.setTimeConsuming(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - beginTime));
        } catch (Throwable e) {
            logging.addError("chain.proceed:" + e.toString());
            onError(logging);
            // Listeners see the failure first, then the exception is rethrown so the caller still
            // gets it.
            throw e;
        }
        // Taken from response.request() so the URL and headers reflect the request that was
        // actually sent.
        logging.setUrl(response.request().url().toString());
        Headers headers = response.request().headers();
        // A HashMap keeps only the last value of a repeated header name.
        Map<String, String> mapHeads = new HashMap<>();
        for (int i = 0, size = headers.size(); i < size; i++) {
            mapHeads.put(headers.name(i), headers.value(i));
        }
        logging.setHeaders(mapHeads);
        ResponseBody responseBody = response.body();
        try {
            String responseContent = BodyReader.readResponseBody(responseBody);
            // An empty response body is treated as an error, with the status code and message
            // logged.
            if (TextUtils.isEmpty(responseContent)) {
                logging.addError("code:" + response.code());
                logging.addError("msg:" + response.message());
                onError(logging);
            } else {
                logging.setResponseContent(responseContent);
                onSuccess(logging);
            }
        } catch (Throwable e) {
            logging.addError("code:" + response.code());
            logging.addError("msg:" + response.message());
            logging.addError("Throwable:" + e.getMessage());
            onError(logging);
        }
        return response;
    }

    private boolean isBodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // An absent header or "identity" counts as not encoded.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    @Override
    public void onStart(NetLogging logging) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStart(logging);
        }
    }

    @Override
    public void onEnd(NetLogging logging) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onEnd(logging);
        }
    }

    public void onSuccess(NetLogging logging) {
        // State 1 marks success; onError uses 2.
        logging.setState(1);
        logging.setEndTime(System.currentTimeMillis());
        onEnd(logging);
    }

    public void onError(NetLogging logging) {
        logging.setState(2);
        logging.setEndTime(System.currentTimeMillis());
        onEnd(logging);
    }

    @Override
    public String decryption(int type, String source) {
        // Only type 1 is decoded with StringUtils.d. Any other type returns the source unchanged.
        if (type == 1) {
            return StringUtils.d(source);
        }
        return source;
    }
}
