/*
 * A cheap shape test on cached lines before they are parsed.
 */
package com.jalnoren.aiolos.util;

import android.text.TextUtils;

/**
 * Tells whether a cache file line is a whole record: one JSON object or array.
 */
public class LineFilter {

    public boolean isValid(String line) {
        if (TextUtils.isEmpty(line)) {
            return false;
        }
        String text = line.trim();
        // Only the first and last characters are compared after trimming. " {…} " passes, while
        // "{" alone fails.
        return (text.startsWith("{") && text.endsWith("}"))
                || (text.startsWith("[") && text.endsWith("]"));
    }
}
