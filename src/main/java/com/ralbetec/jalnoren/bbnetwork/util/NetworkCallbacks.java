/*
 * Holds one process-wide InitCallback in a static field and routes exception reports and common
 * header filling through it; each of these calls does nothing while no callback is set.
 * prepareHeaders lets the callback fill the map first, then drops headers whose value is null or
 * empty.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.InitCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class NetworkCallbacks {
    private static InitCallback callback;

    public static InitCallback getCallback() {
        return callback;
    }

    public static void setCallback(InitCallback callback) {
        NetworkCallbacks.callback = callback;
    }

    public static void notifyUncaughtException(String msg, Throwable t) {
        if (callback != null) {
            callback.uncaughtException(msg, t);
        }
    }

    public static void prepareHeaders(Map<String, String> headers) {
        if (callback != null) {
            callback.setCommonHeaderInfo(headers);
        }
        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            Object value = entry.getValue();
            // A null value is removed here; String.valueOf then gives "null", which is not empty,
            // so the second check does not remove it again.
            if (value == null) {
                iterator.remove();
            }
            if (TextUtils.isEmpty(String.valueOf(value))) {
                iterator.remove();
            }
        }
    }

    public static String getTimeZoneOffset() {
        // Raw offset in seconds, without daylight saving: UTC+8 is 28800000 ms, returned as
        // "28800".
        return TimeZone.getDefault().getRawOffset() / 1000 + "";
    }
}
