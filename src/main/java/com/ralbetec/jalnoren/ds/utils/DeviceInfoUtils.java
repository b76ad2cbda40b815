/*
 * Reads the width and height in pixels from the display metrics of the given context's resources.
 */
package com.ralbetec.jalnoren.ds.utils;

import android.content.Context;

public class DeviceInfoUtils {

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
