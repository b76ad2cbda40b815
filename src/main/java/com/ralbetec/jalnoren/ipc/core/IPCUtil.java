/*
 * Builds and reads the Uris used on the IPC path: outgoing content URIs from an authority, and
 * reply Uris that carry a JSON string under the "result" query parameter.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.net.Uri;

public class IPCUtil {
    public static final String CONTENT = "content://";

    public static String getContentUri(String authority) {
        return CONTENT + authority;
    }

    public static final String IPC_RESULT_KEY = "result";


    public static Uri getCommonResultUri(String uri, String result) {
        // The whole URI string becomes one encoded path segment, and the JSON goes into "result".
        // For example, result "5" is read back as "5" by getCommonResultParameter; a null result
        // adds no parameter, and reading it back gives null.
        Uri.Builder builder = new Uri.Builder().appendPath(uri);
        if (result != null) {
            builder.appendQueryParameter(IPC_RESULT_KEY, result);
        }
        return builder.build();
    }

    /**
     * Same as getCommonResultUri but returns the open builder so more parameters can be added.
     */
    public static Uri.Builder getCommonResultUriBuilder(String uri, String result) {
        Uri.Builder builder = new Uri.Builder().appendPath(uri);
        if (result != null) {
            builder.appendQueryParameter(IPC_RESULT_KEY, result);
        }
        return builder;
    }

    public static String getCommonResultParameter(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter(IPC_RESULT_KEY);
    }
}
