/*
 * Decides whether the verification gate screen lays out in landscape. An IS_VERTICAL extra on the
 * starting intent takes precedence over VerifyConfig; when neither asks for a vertical gate, the
 * device's current orientation decides.
 */
package com.ralbetec.jalnoren.verify.utils;

import android.app.Activity;
import android.content.res.Configuration;

import com.ralbetec.jalnoren.verify.VerifyConfig;

/**
 * Which layout a gate screen takes: landscape unless the request asked for a vertical gate or the
 * screen stands upright.
 */
public class OrientationUtil {

    private static final OrientationUtil INSTANCE = new OrientationUtil();

    public static OrientationUtil getInstance() {
        return INSTANCE;
    }

    /**
     * When the intent has the extra, only its value is read and VerifyConfig is skipped. For
     * example, with the extra false, the config vertical and the device in landscape, the method
     * returns true.
     */
    public boolean isLandscape(Activity activity) {
        // A missing intent is treated like a missing extra, so VerifyConfig decides.
        if (activity.getIntent() != null && activity.getIntent().hasExtra("IS_VERTICAL")) {
            if (activity.getIntent().getBooleanExtra("IS_VERTICAL", false)) {
                return false;
            }
        } else if (VerifyConfig.get().isVertical()) {
            return false;
        }
        // Reached only when no vertical request applies: the result is true only for
        // ORIENTATION_LANDSCAPE, so portrait and undefined give false.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
