/*
 * Returns the application context held by BBHelper, for SDK code that has no context of its own.
 */
package com.ralbetec.android.base;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * SDK-side access to the application context.
 */
public class BBModuleManager {

    public static Context getContext() {
        return BBHelper.getAppContext();
    }
}
