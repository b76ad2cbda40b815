/*
 * Works out how tall a screen notch or cutout is, in pixels, and lets the app's windows draw into
 * that area. getNotchSize first returns the cutout height cached by updateCutModeHeight, which
 * reads the platform DisplayCutout for the current rotation. Until that cache is positive it falls
 * back to per-brand checks chosen by getDeviceBrand, which use reflection, a system feature, a
 * secure setting or a fixed size. openNotchSupport sets the platform cutout mode according to the
 * API level and then applies the vendor window flag through dealHuaweiNotch. Reflection and lookup
 * failures are swallowed and read as no notch.
 */
package com.ralbetec.jalnoren.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Locale;

public final class NotchScreenUtil {


    /**
     * Codes returned by getDeviceBrand and switched on in getNotchSize; 0 means no matching brand.
     */
    private static final int DEVICE_BRAND_HUAWEI = 1;//华为
    private static final int DEVICE_BRAND_OPPO = 2;//OPPO
    private static final int DEVICE_BRAND_VIVO = 3;//VIVO

    /**
     * Flag passed to the vendor addHwFlags call in setHuaweiActivityFull.
     */
    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;
    /**
     * Secure setting key read by isHuaweiNotchClose.
     */
    private static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    // VIVO 的 圆角、刘海屏特性标志
    private static final int ROUNDED_IN_SCREEN_VOIO = 8;
    /**
     * Feature id passed to FtFeature.isFeatureSupport in hasNotchInScreenAtVivo.
     */
    private static final int NOTCH_IN_SCREEN_VOIO = 32;
    /**
     * Process-wide cache shared by updateCutModeHeight and getNotchSize. It is written only while
     * it is still 0, so the first positive measurement sticks, and a 0 result leaves later calls
     * free to measure again.
     */
    private static int mCutModeHeight = 0; // display cutout 刘海、水滴等区域间距

    public static boolean hasNotch(Context context) {
        // Any positive size counts, whether it came from the cache or from a brand check.
        return getNotchSize(context) > 0;
    }

    public static int getNotchSize(Context context) {
        // A measured cutout takes precedence over every brand-specific estimate.
        if (mCutModeHeight > 0)
            return mCutModeHeight;
        int deviceBrand = getDeviceBrand();
        switch (deviceBrand) {
            case DEVICE_BRAND_HUAWEI:
                return getNotchSizeAtHuawei(context);
            case DEVICE_BRAND_OPPO:
                return getNotchSizeAtOppo(context);
            case DEVICE_BRAND_VIVO:
                return getNotchSizeAtVivo(context);
            default:
                // Unrecognised brands report no notch unless a cutout height has been cached.
                return 0;
        }
    }

    public static void updateCutModeHeight(Activity activity) {
        // Call this once the activity's decor view is attached, because getCutModeHeight needs
        // root window insets and yields 0 without them.
        if (mCutModeHeight == 0)
            mCutModeHeight = getCutModeHeight(activity);
    }

    public static void openNotchSupport(Activity activity) {
        if (activity == null)
            return;
        NotchScreenUtil.openNotchSupport(activity.getWindow());
    }

    public static void openNotchSupport(Window window) {
        if (window != null) {
            try {
                // API 35 and up get ALWAYS, and 28 to 34 get SHORT_EDGES; older versions skip
                // straight to the vendor call.
                if (Build.VERSION.SDK_INT >= 35) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                    window.setAttributes(lp);
                } else if (Build.VERSION.SDK_INT >= 28) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                }
            } catch (Exception e) {
            }
        }
        // Runs on every call, outside the null check, and uses the application context for the
        // device checks.
        dealHuaweiNotch(BBHelper.getAppContext(), window);
    }

    /**
     * 获取刘海高度，换算为 AutoLayout 单位尺寸
     */
    public static int getNotchUnitSize(Context context) {
        // Divides the pixel height by the AutoLayout unit size, e.g. 80 px with a unit size of 2
        // gives 40 units.
        return LayoutUtil.float2Int(getNotchSize(context) / AutoLayout.getUnitSize());
    }

    private static int getDeviceBrand() {
        // Trimmed and upper-cased with a fixed locale so the contains checks below match however
        // the brand string is cased.
        String brand = Build.BRAND.trim().toUpperCase(Locale.ENGLISH);
        Log.d("device brand", brand);
        LogUtil.d("getDeviceBrand:" + brand);
        // Order decides overlaps: the DEVICE_BRAND_HUAWEI check, which covers two brand strings,
        // runs before the other two.
        if (isHuaweiDevice()) {
            Log.d("device brand", "HUAWEI");
            return DEVICE_BRAND_HUAWEI;
        } else if (brand.contains("OPPO")) {
            Log.d("device brand", "OPPO");
            return DEVICE_BRAND_OPPO;
        } else if (brand.contains("VIVO")) {
            Log.d("device brand", "VIVO");
            return DEVICE_BRAND_VIVO;
        } else {
            return 0;
        }
    }

    /**
     * 华为、荣耀设备判断
     */
    private static boolean isHuaweiDevice() {
        String brand = Build.BRAND.trim().toUpperCase(Locale.ENGLISH);
        // Substring match, so any brand value that contains either word qualifies.
        return brand.contains("HUAWEI") || brand.contains("HONOR");
    }

    private static boolean hasNotchInScreenAtHuawei(Context context) {
        if (!isHuaweiDevice()) {
            return false;
        }
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Looked up by reflection on the context's class loader; if the class or method is
            // absent or the call fails, the catch leaves ret false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the receiver argument is ignored.
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    public static int getNotchSizeAtHuawei(Context context) {
        // Both the hardware check and the user's notch switch must allow the notch before its size
        // is read.
        if (!hasNotchInScreenAtHuawei(context)) {
            return 0;
        }
        boolean isClosed = isHuaweiNotchClose(context);
        if (isClosed) {
            return 0;
        }
        // Default pair, so a failed reflective call yields a height of 0.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        // ret[0] 为宽度，ret[1] 为高度
        return ret[1];
    }

    private static boolean hasNotchInScreenAtOppo(Context context) {
        // The presence of this system feature is the only signal used.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static int getNotchSizeAtOppo(Context context) {
        // No size query is made; a fixed 80 px is reported whenever the feature exists.
        return hasNotchInScreenAtOppo(context) ? 80 : 0;
    }

    private static boolean hasNotchInScreenAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (Boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (Exception e) {
        }
        return ret;
    }

    private static int getNotchSizeAtVivo(Context context) {
        // Converts a fixed 32 dp to pixels, e.g. 96 px at density 3.0.
        return hasNotchInScreenAtVivo(context) ? dp2px(context, 32) : 0;
    }

    /**
     * dp转px
     */
    private static int dp2px(Context context, int dpValue) {
        // The cast truncates, e.g. 32 dp at density 1.33 gives 42.56 and so 42.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private static void setHuaweiActivityFull(Window window) {
        try {
            //  设置全面屏
            WindowManager.LayoutParams winLayoutParams = window.getAttributes();
            // Wraps the window's current attributes in the vendor LayoutParamsEx and adds
            // FLAG_NOTCH_SUPPORT through addHwFlags. Any failure, including a missing class, is
            // swallowed.
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(winLayoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public static void dealHuaweiNotch(Activity activity) {
        // Uses the activity as the context for the device checks.
        dealHuaweiNotch(activity, activity.getWindow());
    }


    public static void dealHuaweiNotch(Context context, Window window) {
        // The flag is applied only on a matching device that has a notch and whose display switch
        // is not set to closed.
        if (!hasNotchInScreenAtHuawei(context)) {
            return;
        }
        if (isHuaweiNotchClose(context))
            return;
        setHuaweiActivityFull(window);
    }

    /**
     * 华为设备默认是开启的
     * 当刘海开关开启的时候返回0。 当刘海开关关闭返回1
     */
    private static boolean isHuaweiNotchClose(Context context) {
        boolean ret = false;
        int result = 0;
        try {
            // A missing setting reads as 0, and a read failure also leaves 0, so both count as
            // open; only an exact 1 means closed.
            result = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
        } catch (Exception e) {
        }
        if (result == 1) {
            ret = true;
        }
        return ret;
    }

    /**
     * 获取是否真实刘海尺寸
     */
    private static int getCutModeHeight(Activity mainActivity) {
        int size = 0;
        try {
            // DisplayCutout needs API 28, so older versions and a null activity return 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mainActivity != null) {
                // Root insets are null until the decor view is attached, in which case size stays
                // 0.
                WindowInsets windowInsets = mainActivity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null
                        && windowInsets.getDisplayCutout() != null) {
                    // The rotation value picks which edge's cutout is read: 0 top, 1 left, 2
                    // bottom, 3 right.
                    int rotation = mainActivity.getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation == 0) { //正向
                        // On API 29 and up the cutout's bounding rect on that edge is measured
                        // first; an empty rect gives 0, and the code then falls back to the safe
                        // inset.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            size = windowInsets.getDisplayCutout().getBoundingRectTop().height();
                        if (size == 0)
                            size = windowInsets.getDisplayCutout().getSafeInsetTop();//返回下一点安全区域
                    } else if (rotation == 1) { // 90度
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            size = windowInsets.getDisplayCutout().getBoundingRectLeft().width();
                        if (size == 0)
                            size = windowInsets.getDisplayCutout().getSafeInsetLeft();//返回下一点安全区域
                    } else if (rotation == 2) { // 180
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            size = windowInsets.getDisplayCutout().getBoundingRectBottom().height();
                        if (size == 0)
                            size = windowInsets.getDisplayCutout().getSafeInsetBottom();//返回下一点安全区域
                    } else if (rotation == 3) { // 270
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            size = windowInsets.getDisplayCutout().getBoundingRectRight().width();
                        if (size == 0)
                            size = windowInsets.getDisplayCutout().getSafeInsetRight();//返回下一点安全区域
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any other rotation value, or any exception, returns 0, which updateCutModeHeight treats
        // as not yet measured.
        return size;
    }

}
