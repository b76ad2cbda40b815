/*
 * Thin wrapper over android.util.Log that joins any number of values into one message.
 */
package com.ralbetec.android.base.util;

import android.util.Log;

/**
 * Small SDK logger: joins its arguments with spaces under one tag.
 */
public class L {

    public static void d(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void i(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void w(String tag, Object... msgs) {
        Log.w(tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    private static String join(Object... msgs) {
        // A null or empty array yields an empty message rather than failing.
        if (msgs == null || msgs.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Each value is added in its string form, with one space between values; for example,
            // d("T", "a", 1, null) logs a 1 null.
            sb.append(msg);
        }
        return sb.toString();
    }
}
