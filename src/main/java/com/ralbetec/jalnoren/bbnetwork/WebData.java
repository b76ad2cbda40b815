/*
 * Merges the common headers with the caller's into a new map once, at construction. Caller values
 * replace common ones of the same name, and a null header map yields just the common set. Later
 * changes to the common headers are not seen.
 */
package com.ralbetec.jalnoren.bbnetwork;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkCallbacks;

import java.util.HashMap;
import java.util.Map;

/**
 * A page URL with the headers a web view sends when loading it: the caller's headers plus the
 * common request headers.
 */
public class WebData {
    private final String url;
    private final Map<String, String> headers;

    public WebData(String url, Map<String, String> headers) {
        this.url = url;
        Map<String, String> all = new HashMap<>();
        NetworkCallbacks.prepareHeaders(all);
        if (headers != null) {
            all.putAll(headers);
        }
        this.headers = all;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
