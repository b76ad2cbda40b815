/*
 * Holds constants that stay fixed for the life of the process. Path's values are computed once,
 * the first time Path is used, from the App instance and the storage directories. UI holds a plain
 * design measure.
 */
package com.jalnoren.app;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants: storage paths and shared UI measures.
 */
public class C {

    public static class Path {
        /** The app's internal files directory (no trailing separator). */
        public static final String SELF_PATH;
        /** The app's directory on external storage, ending with a separator. */
        public static final String SDCARD_SELF_PATH;
        /** The folder shared by the company's apps on external storage, ending with a separator. */
        public static final String PUBLIC_PATH;
        public static final String REST_RESOURCES_PATH;
        public static final String SELF_REST_RESOURCES_PATH;
        public static final String APK_PATH;
        public static final String JAR_PATH;
        public static final String MP4_PATH;

        static {
            // Needs App.get() to be non-null, so Path must not be touched before
            // attachBaseContext. As static finals, the paths never change afterwards, even if
            // storage becomes available later.
            App app = App.get();
            SELF_PATH = app.getFilesDir().getAbsolutePath();
            File external = app.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage isn't available. The internal
            // directory then stands in, so every SDCARD-based path lands under getFilesDir.
            SDCARD_SELF_PATH = (external != null ? external.getAbsolutePath() : SELF_PATH) + File.separator;
            PUBLIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "com.ralbetec.jalnoren" + File.separator;
            REST_RESOURCES_PATH = SDCARD_SELF_PATH + "rest_resources";
            // SELF_PATH has no trailing separator, so paths built on it add one, while paths built
            // on SDCARD_SELF_PATH don't. The two rest_resources paths end without a separator, and
            // the apk, jar and mp4 paths end with one.
            SELF_REST_RESOURCES_PATH = SELF_PATH + File.separator + "rest_resources";
            APK_PATH = SDCARD_SELF_PATH + "apk" + File.separator;
            JAR_PATH = SELF_PATH + File.separator + "jar" + File.separator;
            MP4_PATH = SDCARD_SELF_PATH + "mp4" + File.separator;
        }
    }

    public static class UI {
        /** Bottom margin of the splash ad tip, in design units. */
        public static final float SPLASH_AD_TIP_MARGIN_BOTTOM = 23f;
    }
}
