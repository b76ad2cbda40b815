/*
 * Calls WebView.setWebContentsDebuggingEnabled only when BBHelper.isDebug() is true. Any Throwable
 * from the call is printed and swallowed, so the caller continues.
 */
package com.jalnoren.plugin.base;

import android.webkit.WebView;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Debug switches of the base service, set once after SDK init.
 */
public class DebugHelper {

    /**
     * In a debug build the app's web pages can be inspected from a desktop browser.
     */
    public static void initDebugSwitch() {
        if (BBHelper.isDebug()) {
            try {
                WebView.setWebContentsDebuggingEnabled(true);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
