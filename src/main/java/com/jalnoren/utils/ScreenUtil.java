/*
 * Reads landscape orientation from the application context's current resource configuration; any
 * other orientation value, including undefined, gives false.
 */
package com.jalnoren.utils;

import android.content.res.Configuration;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Screen orientation.
 */
public class ScreenUtil {

    public static boolean isOrientationLandscape() {
        return BBHelper.getAppContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
