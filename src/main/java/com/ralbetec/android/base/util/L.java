package com.ralbetec.android.base.util;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Short logging entry of the base SDK: a tag and message parts.
 */
public class L {

    public static void d(String tag, Object... messages) {
        LogUtil.d(tag, messages);
    }

    public static void i(String tag, Object... messages) {
        LogUtil.i(tag, messages);
    }

    public static void w(String tag, Object... messages) {
        LogUtil.w(tag, messages);
    }

    public static void e(String tag, Object... messages) {
        LogUtil.e(tag, messages);
    }
}
