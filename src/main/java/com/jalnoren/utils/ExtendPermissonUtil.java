/*
 * Works out which runtime permissions to ask for. getManifestPermissions reads the permissions the
 * package declares and keeps the dangerous ones. getFirstRequestPermission narrows them to the
 * fixed first-start list, and getFailPermissions filters any list down to those not yet granted.
 * isOverMarshmallow tells the caller whether runtime requests apply at all. Apart from the
 * constant list nothing is stored, and a failure gives an empty or shorter list instead of an
 * exception.
 */
package com.jalnoren.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions of the app: which the manifest asks for and which are not granted yet.
 */
public class ExtendPermissonUtil {
    /** Asked on first start when the manifest declares them. */
    private static final List<String> FIRST_REQUEST = Arrays.asList(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE);

    public static boolean isOverMarshmallow() {
        // Runtime permission requests start at API level 23 (M); below it, declared permissions
        // are granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The dangerous (runtime) permissions the manifest declares.
     */
    public static List<String> getManifestPermissions(Activity activity) {
        List<String> result = new ArrayList<>();
        try {
            PackageManager pm = activity.getPackageManager();
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Null when the manifest declares no permissions, which gives an empty list.
            if (info.requestedPermissions == null) {
                return result;
            }
            for (String permission : info.requestedPermissions) {
                if (isDangerous(pm, permission)) {
                    result.add(permission);
                }
            }
        } catch (Exception e) {
            // Any failure, such as the package lookup failing, returns what was collected so far,
            // possibly nothing.
            e.printStackTrace();
        }
        return result;
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            // Flags of 0 are enough, since only the permission's own description is read.
            PermissionInfo pi = pm.getPermissionInfo(permission, 0);
            return (pi.getProtection() & PermissionInfo.PROTECTION_DANGEROUS) != 0;
        } catch (Exception e) {
            // A permission the platform cannot describe counts as dangerous only if it is in the
            // first-start list.
            return FIRST_REQUEST.contains(permission);
        }
    }

    /**
     * Of the given permissions, those not granted.
     */
    public static List<String> getFailPermissions(Activity activity, List<String> permissions) {
        List<String> result = new ArrayList<>();
        // A null list gives an empty result; duplicates in the input stay duplicated in the
        // output.
        if (permissions == null) {
            return result;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * The permissions asked on first start that the manifest declares.
     */
    public static List<String> getFirstRequestPermission(Activity activity) {
        List<String> result = new ArrayList<>();
        List<String> manifest = getManifestPermissions(activity);
        // Walks the fixed list rather than the manifest, so the result keeps FIRST_REQUEST's
        // order. For example, a manifest naming READ_EXTERNAL_STORAGE then READ_PHONE_STATE yields
        // READ_PHONE_STATE first.
        for (String permission : FIRST_REQUEST) {
            if (manifest.contains(permission)) {
                result.add(permission);
            }
        }
        return result;
    }
}
