/*
 * Reads file suffixes from addresses and rewrites route addresses whose query is a single JSON
 * object. appendParaForRoute splits at the first '?' and decodes the JSON when it is not already
 * raw. It then adds one field and rebuilds the address. When the parameters cannot be parsed, it
 * returns the input unchanged.
 */
package com.jalnoren.utils;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Address helpers: file suffixes and parameters of app routes.
 */
public class UriUtils {

    /**
     * The suffix of the address path in lower case, with its dot (".gif"), or "".
     */
    public static String getUrlSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            // Opaque addresses such as mailto: have no path, so the whole string is searched.
            path = url;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, so "/a.b/c" has no suffix;
        // "/a/Pic.GIF" gives ".gif" and "x.tar.gz" gives ".gz".
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot).toLowerCase(Locale.ROOT);
    }

    public static boolean isPathEndWithGif(String path) {
        return ".gif".equals(getUrlSuffix(path));
    }

    /**
     * Adds key=value to the JSON parameters of a route "scheme://classify/interface?{json}".
     * With encode the parameters are written URL-encoded. Returns null for an empty route.
     */
    public static String appendParaForRoute(String url, String key, String value, boolean encode) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int q = url.indexOf('?');
        String base = q < 0 ? url : url.substring(0, q);
        String params = q < 0 ? "" : url.substring(q + 1);
        JSONObject json;
        try {
            String decoded = params;
            // Raw JSON starts with '{'; anything else is taken as URL-encoded and decoded first,
            // and a malformed escape ends in the IllegalArgumentException catch.
            if (!decoded.startsWith("{")) {
                decoded = URLDecoder.decode(decoded, "UTF-8");
            }
            json = TextUtils.isEmpty(decoded) ? new JSONObject() : new JSONObject(decoded);
            // An existing key is overwritten. A null value removes the key, and a null key throws
            // JSONException, which returns the url unchanged.
            json.put(key, value);
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
        String text = json.toString();
        if (encode) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always there
            }
        }
        // The '?' is always written, even if the input had none.
        return base + "?" + text;
    }
}
