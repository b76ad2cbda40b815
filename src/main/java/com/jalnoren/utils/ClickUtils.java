/*
 * Tells whether a click on a view came too soon after the last accepted one. One timestamp per
 * view is kept in a WeakHashMap, so views that are no longer referenced drop out.
 */
package com.jalnoren.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Filters repeated clicks on the same view.
 */
public class ClickUtils {
    private static final long DEFAULT_INTERVAL = 500L;
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, DEFAULT_INTERVAL);
    }

    /**
     * True when the view was clicked less than intervalMillis ago; otherwise records this click.
     */
    public static synchronized boolean isFastDoubleClick(View view, long intervalMillis) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK.get(view);
        // A blocked click is not recorded, so with 500 ms, clicks at 0, 300 and 600 pass, are
        // blocked and pass.
        if (last != null && now - last >= 0 && now - last < intervalMillis) {
            return true;
        }
        LAST_CLICK.put(view, now);
        return false;
    }
}
