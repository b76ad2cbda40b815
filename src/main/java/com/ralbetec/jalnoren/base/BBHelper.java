/*
 * Gives library code static access to the running Application and to facts derived from it: the
 * debuggable flag, the process name, the package version, manifest meta-data and a writable
 * storage root. The Application comes from init(), or lazily from App.get() when init has not run,
 * and every other lookup reaches the context through getApplication(). The process name is
 * computed once and cached, while the other lookups query PackageManager or the file system on
 * each call. Failures are absorbed and turned into defaults: false, 0, the empty string or an
 * empty Bundle.
 */
package com.ralbetec.jalnoren.base;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.jalnoren.app.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Library-level view of the running application: context, process, build flags and storage.
 */
public class BBHelper {

    /**
     * Set by init or filled lazily by getApplication, and shared by every lookup in this class.
     */
    private static Application application;
    /**
     * Cached result of getProcessName; null until first computed, and never recomputed after that.
     */
    private static String processName;

    /** Same as {@link #isDebugApp()}, read as a field by some callers; set by {@link #init}. */
    public static boolean isDebugApp;

    /**
     * Called once by the Application before any module runs.
     */
    public static void init(Application app) {
        application = app;
        // The flag is stored once, so the field reflects the state at init time, while isDebug()
        // re-reads the application flags on every call.
        isDebugApp = isDebug();
    }

    public static Application getApplication() {
        // Falls back to App.get() when init has not run; if that also returns null, the field
        // stays null and the next call tries again.
        if (application == null) {
            application = App.get();
        }
        return application;
    }

    public static Context getAppContext() {
        return getApplication();
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    public static boolean isDebug() {
        try {
            // FLAG_DEBUGGABLE is a bit in ApplicationInfo.flags, so masking it gives true only for
            // debuggable builds; any failure, such as a missing context, yields false.
            return (getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDebugApp() {
        return isDebug();
    }

    /**
     * Automated-test builds set the meta-data flag AUTO_DEBUG_MODE.
     */
    public static boolean isAutoDebugMode() {
        // getMetaData(String,int) accepts the value as an Integer or as text, so both 1 and "1"
        // count; an absent or unparsable value gives 0.
        return getMetaData("AUTO_DEBUG_MODE", 0) == 1;
    }

    public static String getProcessName() {
        if (processName != null) {
            return processName;
        }
        String name = null;
        // Application.getProcessName exists only from API 28, so older devices go straight to
        // /proc.
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name)) {
            // /proc/self/cmdline holds the command line with NUL-separated arguments, and its
            // first segment is the process name, e.g. "app:push\0" becomes "app:push".
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
                String line = reader.readLine();
                if (line != null) {
                    name = line.trim();
                    // trim() already drops trailing NUL padding because it removes characters at
                    // or below space; indexOf then cuts at any NUL still inside, keeping only the
                    // first argument.
                    int end = name.indexOf('\0');
                    if (end >= 0) {
                        name = name.substring(0, end);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Outside Android (or when nothing is readable) the only process is the main one.
        if (TextUtils.isEmpty(name) || !name.startsWith(getPackageName())) {
            // A name that doesn't begin with the package name, such as "other.app", is also
            // replaced, so isMainProcess reports true in that case.
            name = getPackageName();
        }
        // Cached for the life of the process, so later calls return it without reading anything.
        processName = name;
        return processName;
    }

    public static boolean isMainProcess() {
        // The main process is the one named exactly like the package, so a secondary process such
        // as "app:push" gives false.
        return TextUtils.equals(getProcessName(), getPackageName());
    }

    public static boolean isAppOnForeground() {
        // Reads the foreground state kept by App, not ForegroundStateManager, and gives false
        // while App.get() is null.
        return App.get() != null && App.get().isAppForeground();
    }

    public static int getVersionCode() {
        try {
            PackageInfo info = getAppContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            // Any lookup failure gives 0 rather than throwing.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            PackageInfo info = getAppContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            // A null versionName and a failed lookup both give the empty string, so callers never
            // receive null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static Bundle getMetaDataBundle() {
        try {
            ApplicationInfo info = getAppContext().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // GET_META_DATA is needed for metaData to be filled; without manifest meta-data it is
            // null, and an empty Bundle is returned instead so callers can always call get().
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (Exception ignored) {
        }
        return new Bundle();
    }

    public static int getMetaData(String key, int def) {
        Bundle bundle = getMetaDataBundle();
        // Bundle.get returns whatever type the manifest value was stored as.
        Object value = bundle.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value != null) {
            try {
                // Non-Integer values are parsed from their text, so the String " 1 " gives 1,
                // while a Float 1.0 gives "1.0", which fails to parse and falls through to def.
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    public static String getMetaData(String key, String def) {
        Bundle bundle = getMetaDataBundle();
        Object value = bundle.get(key);
        // Any type is returned as its toString text; only an absent key gives def.
        return value == null ? def : value.toString();
    }

    public static boolean isExternalStorageDirCanWrite() {
        try {
            // The checks run in order of mounted state, then permission, then the directory
            // itself, and any failing check or exception gives false.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return false;
            }
            if (getAppContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            File dir = Environment.getExternalStorageDirectory();
            return dir != null && dir.canWrite();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isExternalFilesDirCanWrite() {
        try {
            File dir = getAppContext().getExternalFilesDir(null);
            // mkdirs is tried only when the directory is missing, and a directory that cannot be
            // created gives false.
            return dir != null && (dir.exists() || dir.mkdirs()) && dir.canWrite();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A writable root directory, ending with a separator.
     */
    public static String getCanWriteRootDir() {
        // Preference order is a per-package folder on shared external storage, then the app's
        // external files directory, then internal storage; e.g. with shared storage writable the
        // result is "<external root>/<package>/", a folder not created here.
        if (isExternalStorageDirCanWrite()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + getPackageName() + File.separator;
        }
        if (isExternalFilesDirCanWrite()) {
            return getAppContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        }
        // Internal storage is the last fallback and is returned without a writability check.
        return getAppContext().getFilesDir().getAbsolutePath() + File.separator;
    }
}
