/*
 * Reports whether an activity is null, finishing or destroyed, so callers can skip work on a
 * screen that is gone.
 */
package com.jalnoren.utils;

import android.app.Activity;

/**
 * Activity state checks.
 */
public class ActivityUtil {

    /**
     * True when the activity is gone or going: null, finishing or destroyed.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
