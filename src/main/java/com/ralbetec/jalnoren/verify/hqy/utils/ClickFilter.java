/*
 * Debounces clicks with one process-wide record of the last accepted click time and the last
 * clicked view id, shared by every caller.
 */
package com.ralbetec.jalnoren.verify.hqy.utils;

import android.view.View;

/**
 * 点击过滤，防连击
 */
public final class ClickFilter {
    /**
     * 最小点击间隔
     */
    public static final long MIN_CLICK_INTERVAL = 1000L;
    /**
     * 最后点击的时间
     */
    public static long lastClickTime;
    /**
     * 最后点击的View的ID
     */
    public static int lastViewId;

    /**
     * Throws on construction; every member is static.
     */
    public ClickFilter() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isFastClick(View view) {
        return isFastClick(view, MIN_CLICK_INTERVAL);
    }

    /**
     * 是否是快速点击
     *
     * @param interval 最小点击间隔
     * @return true:是，false:不是
     */
    public static boolean isFastClick(View v, long interval) {
        boolean flag;
        long currentClickTime = System.currentTimeMillis();
        int viewId = v.getId();

        long delta = currentClickTime - lastClickTime;
        // Fast only for the same view within the interval, e.g. with 1000 ms clicks at 0, 500 and
        // 1200 give false, true, false, because the time advances only on accepted clicks; a zero
        // or negative delta counts as accepted.
        if (0 < delta && delta < interval && viewId == lastViewId) {
            flag = true;
        } else {
            lastClickTime = currentClickTime;
            flag = false;
        }
        lastViewId = viewId;
        return flag;
    }
}
