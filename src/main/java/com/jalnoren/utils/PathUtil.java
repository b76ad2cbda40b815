/*
 * Returns the app's private files folder from the application context, and labels a url by its
 * prefix according to where it points.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;

/**
 * The app's own folder and where an address points.
 */
public class PathUtil {
    private static final String ASSETS_PREFIX = "file:///android_asset/";

    /**
     * The app's private files folder.
     */
    public static String getSelfPath() {
        File dir = BBHelper.getAppContext().getFilesDir();
        return dir.getAbsolutePath();
    }

    /**
     * Where a url points: "assets", "storage" (a local file path), "net" (http/https), or "".
     */
    public static String getUrlSourceType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith(ASSETS_PREFIX) || url.startsWith("assets://")) {
            return "assets";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return "net";
        }
        if (url.startsWith("/") || url.startsWith("file://")) {
            return "storage";
        }
        return "";
    }
}
