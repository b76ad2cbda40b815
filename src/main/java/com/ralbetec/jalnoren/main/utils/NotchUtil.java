/*
 * Detects a display notch through vendor-specific checks and decides whether a root view should
 * use the notch area. Two checks load a vendor class by name through reflection and return false
 * when loading or invoking fails; the third asks PackageManager for a system feature. useNotch
 * consults only DeviceUtil.isVivo with hasNotchInVivo.
 */
package com.ralbetec.jalnoren.main.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.lang.reflect.Method;

/**
 * Des：刘海屏工具类
 */
public class NotchUtil {

    /**
     * 判断华为是否有刘海屏
     */
    public static boolean hasNotchInHuawei(Context context) {
        // Stays false when the class or method is absent on the device, since any reflection
        // failure lands in the catch.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the receiver passed to invoke is ignored.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 判断OPPO是否有刘海屏
     */
    public static boolean hasNotchInOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断vivo是否有刘海屏
     */
    public static boolean hasNotchInVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            // Scans declared methods by case-insensitive name instead of using getMethod, and
            // calls the first match with one int argument; a non-boolean result fails the cast and
            // falls through to false.
            Method[] methods = FtFeature.getDeclaredMethods();
            if (methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    if (method.getName().equalsIgnoreCase("isFeatureSupport")) {
                        ret = (boolean) method.invoke(FtFeature, 0x00000020);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 判断是否要使用异形全面屏
     */
    public static boolean useNotch(View rootView) {
        // Returns true in every case except a detected notch on that device with a visible frame
        // smaller than the screen; exceptions also yield true.
        try {
            // 如果是vivo机型且有刘海屏
            if (DeviceUtil.isVivo() && hasNotchInVivo(rootView.getContext())) {
                // Compares only the longer sides: with a 1080x2340 screen and a 1080x2260 visible
                // frame, 2260 < 2340 gives false.
                Rect rectangle = new Rect();
                // 判断是否是全面屏
                rootView.getWindowVisibleDisplayFrame(rectangle);
                // 可见区域不小于屏幕尺寸时才使用
                return Math.max(rectangle.width(), rectangle.height()) >= Math.max(AutoLayout.getPhoneWidth(), AutoLayout.getPhoneHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
