/*
 * Forwards each toast call to the SDK class of the same simple name, which is why that class is
 * named in full.
 */
package com.jalnoren.utils;

/**
 * Toasts for the app layer; shown through the SDK's ToastUtil.
 */
public class ToastUtil {

    public static void showToastShort(String msg) {
        com.ralbetec.jalnoren.utils.ToastUtil.showToastShort(msg);
    }

    public static void showToastShort(int resId) {
        com.ralbetec.jalnoren.utils.ToastUtil.showToastShort(resId);
    }

    public static void showToastLong(String msg) {
        com.ralbetec.jalnoren.utils.ToastUtil.showToastLong(msg);
    }

    /**
     * Behaves exactly as showToastShort(String).
     */
    public static void toastShort(String msg) {
        com.ralbetec.jalnoren.utils.ToastUtil.showToastShort(msg);
    }
}
