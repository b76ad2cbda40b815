/*
 * Reports whether a permission is granted; below API 23 it always returns true, since runtime
 * permission checks do not exist there.
 */
package com.jalnoren.aiolos.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Description: 权限工具类
 */
public class PermissionUtils {
    /**
     * 检查权限是否开启
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}
