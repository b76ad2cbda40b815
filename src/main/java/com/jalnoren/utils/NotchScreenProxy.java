/*
 * Forwards notch-screen queries to NotchScreenUtil and adds one conversion: the notch height
 * expressed in AutoLayout units instead of pixels.
 */
package com.jalnoren.utils;

import android.content.Context;

import com.ralbetec.jalnoren.utils.NotchScreenUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Description : 刘海屏工具类代理二方库。<br/>
 * PackageName : com.jalnoren.utils <br/>
 **/
@Deprecated
public final class NotchScreenProxy {
    /**
     * 判断是否是刘海屏
     */
    public static boolean hasNotch(Context context) {
        return NotchScreenUtil.hasNotch(context);
    }

    /**
     * 获取刘海屏的高度
     */
    public static int getNotchSize(Context context) {
        return NotchScreenUtil.getNotchSize(context);
    }

    /**
     * 获取刘海屏的高度放在AutoLayout 框架中的值
     */
    public static int getNotchUnitSize(Context context) {
        // The integer pixel size is divided by the float unit size, and LayoutUtil turns the
        // result into an int. For example, 90 px at a unit size of 1.5 gives 60.0 before the
        // conversion.
        return LayoutUtil.float2Int(getNotchSize(context) / AutoLayout.getUnitSize());
    }

    public static int getNotchSizeAtHuawei(Context context) {
        return NotchScreenUtil.getNotchSizeAtHuawei(context);
    }
}
