/*
 * Checks a runtime permission against the application context, and opens the app's details page in
 * the system settings.
 */
package com.jalnoren.utils.permissionsutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Runtime permission checks and the system's permission page of the app.
 */
public class PermissionUtil {

    public static boolean hasPermission(String permission) {
        Context context = BBHelper.getAppContext();
        // A missing context or a null permission counts as not granted instead of throwing.
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the app's page in the system settings, where its permissions are changed.
     */
    public static void jumpToPermissionPage() {
        Context context = BBHelper.getAppContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Required because the page is started from the application context; a failure to start it
        // is printed and otherwise ignored.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
