/*
 * Rewrites each request URL before it is sent. It first collapses repeated slashes in the host and
 * path, leaving the query and fragment as they are, and then switches http to https when the URL
 * contains either of two marker substrings.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.util.BBNetworkLog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把 jalnoren 相关的 http 地址变更为 HTTPS
 */
public class HttpsUrlInterceptor implements Interceptor {
    /**
     * 变更为 HTTPS
     *
     * @param url url
     * @return url
     */
    private String upgradeToHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The markers are searched for anywhere in the URL, including the path and query. Only the
        // first "http:" is replaced.
        if (url.startsWith("http:") && (url.contains("baby-bus") || url.contains("jalnoren"))) {
            return url.replaceFirst("http:", "https:");
        } else {
            return url;
        }
    }

    private String normalizeUrl(String url, String scheme) {
        String prefix = scheme + "://";
        // Removes the scheme prefix first so the "//" after it is not collapsed.
        String tailUrl = url.startsWith(prefix) ? url.substring(prefix.length()) : url;
        // The lookahead splits before the first ? or #, keeping that character in the rest. For
        // example, "h//a///b?x=//y" becomes "h/a/b" + "?x=//y".
        String[] parts = tailUrl.split("(?=[?#])", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        //合并多余的斜杠
        return prefix + parts[0].replaceAll("/+", "/") + rest;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        BBNetworkLog.logInfo("httpUrl = " + url);
        String curUrl = normalizeUrl(url.toString(), url.scheme());
        curUrl = upgradeToHttps(curUrl);
        BBNetworkLog.logInfo("curUrl = " + curUrl);
        // HttpUrl.toString always includes the scheme, so the prefix strip above always applies
        // here.
        return chain.proceed(request.newBuilder().url(curUrl).build());
    }
}
