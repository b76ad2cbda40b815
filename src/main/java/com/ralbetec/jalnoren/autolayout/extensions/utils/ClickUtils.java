/*
 * Both overloads hand the view, and the interval when given, straight to
 * com.jalnoren.utils.ClickUtils and return its answer unchanged.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils;

import android.view.View;

/**
 * Filters repeated clicks on the same view (the widget library's entry).
 */
public class ClickUtils {

    public static boolean isFastDoubleClick(View view) {
        return com.jalnoren.utils.ClickUtils.isFastDoubleClick(view);
    }

    public static boolean isFastDoubleClick(View view, long intervalMillis) {
        return com.jalnoren.utils.ClickUtils.isFastDoubleClick(view, intervalMillis);
    }
}
