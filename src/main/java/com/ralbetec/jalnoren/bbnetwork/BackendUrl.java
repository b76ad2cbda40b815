/*
 * Rewrites backend URLs from one system property. get strips trailing slashes from the property.
 * apply keeps the raw path, query and fragment of a matching URL and puts the backend root in
 * front of them. A URL that is empty, not http, on another host or unparsable comes back
 * unchanged, so bad input never throws.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.text.TextUtils;

import java.net.URI;

/**
 * The one place that reads the system property {@code backend.url}. When it is set (for example
 * {@code http://127.0.0.1:8080/}), the scheme, host and port of every backend URL are replaced by
 * it; the path and query stay. Without it the code's own hosts stand.
 */
public final class BackendUrl {
    public static final String PROPERTY = "backend.url";

    private BackendUrl() {
    }

    /**
     * @return the configured backend root without a trailing slash, or null when not set
     */
    public static String get() {
        String value = System.getProperty(PROPERTY);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Points a backend URL at the configured backend. Only http(s) URLs whose host is a
     * placeholder ({@code *.example}) are moved; anything else is returned as it is.
     */
    public static String apply(String url) {
        String backend = get();
        if (backend == null || TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            URI uri = URI.create(url.trim());
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // startsWith("http") accepts both http and https. The host check ignores case.
            if (scheme == null || host == null || !scheme.startsWith("http") || !isPlaceholderHost(host)) {
                return url;
            }
            String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getRawQuery() != null) {
                rest += "?" + uri.getRawQuery();
            }
            if (uri.getRawFragment() != null) {
                rest += "#" + uri.getRawFragment();
            }
            return backend + rest;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    private static boolean isPlaceholderHost(String host) {
        String h = host.toLowerCase(java.util.Locale.ENGLISH);
        // Matches the bare name example or any name ending in .example. A name such as myexample,
        // without the dot, does not match.
        return h.equals("example") || h.endsWith(".example");
    }
}
