/*
 * Shows short or long toasts from a message or a string resource id; every overload resolves its
 * text with the application context from BBHelper and ends in show, which posts the toast through
 * HandlerUtil.
 */
package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Toasts shown on the main thread from any thread.
 */
public class ToastUtil {

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(int resId) {
        show(getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showToastLong(int resId) {
        show(getContext().getString(resId), Toast.LENGTH_LONG);
    }

    private static Context getContext() {
        return BBHelper.getAppContext();
    }

    private static void show(final String msg, final int duration) {
        // A null or empty message, including a resource that resolves to an empty string, shows
        // nothing and posts no work.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        HandlerUtil.runOnUiThread(() -> Toast.makeText(getContext(), msg, duration).show());
    }
}
