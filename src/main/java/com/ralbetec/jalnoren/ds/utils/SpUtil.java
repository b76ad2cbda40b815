/*
 * Reads the debug system's own settings from the private "debug_system" preferences, opened
 * through the application context from BBHelper.
 */
package com.ralbetec.jalnoren.ds.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 调试系统自己的设置
 */
public class SpUtil {

    private static final String SP_NAME = "debug_system";
    private static final String KEY_DEBUG_VISIBILITY = "debug_visibility";

    /**
     * Uses the application context, so callers need no context of their own.
     */
    private static SharedPreferences sp() {
        return BBHelper.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 调试入口标签是否可见，默认可见
     */
    public static boolean isDebugVisibility() {
        // Defaults to true, so the entry stays visible until the key is written as false.
        return sp().getBoolean(KEY_DEBUG_VISIBILITY, true);
    }

}
