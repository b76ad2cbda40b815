/*
 * Answers questions about this app and the device: which build kind or channel is running, whether
 * other packages are installed or their install files downloaded, and whether the app is in front.
 * It also restarts or ends the process and opens addresses in the browser. Everything goes through
 * the application object from App.get(), so no activity is needed, which is why every activity
 * started here gets FLAG_ACTIVITY_NEW_TASK.
 */
package com.jalnoren.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.SplashAct;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app itself (build kind, restart, exit) and other installed apps.
 */
public class ApkUtil {
    /** Clicks closer together than this are ignored by {@link #clickLock(long)}. */
    private static final long CLICK_LOCK_MILLIS = 1000;

    // ---------- build kind ----------

    /**
     * The international (Google Play) build.
     */
    public static boolean isInternationalApp() {
        return App.get().isGoogle;
    }

    /**
     * An international build shipped through a domestic channel; set by the manifest meta-data
     * "DOMESTIC_CHANNEL_INTERNATIONAL".
     */
    public static boolean isDomesticChannelInternationalApp() {
        return !isInternationalApp() && App.get().METADATA != null
                && App.get().METADATA.getBoolean("DOMESTIC_CHANNEL_INTERNATIONAL", false);
    }

    public static boolean isGoogleChannelApp() {
        String channel = App.get().channel;
        // A null or empty channel never matches; otherwise only the start of the channel string is
        // compared.
        return !TextUtils.isEmpty(channel) && channel.startsWith("A005");
    }

    /**
     * The build for smart speakers; set by the manifest meta-data "SPEAKERS_APP".
     */
    public static boolean isSpeakersApp() {
        return App.get().METADATA != null && App.get().METADATA.getBoolean("SPEAKERS_APP", false);
    }

    public static String getAppName() {
        Context context = App.get();
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Any failure reading the label yields an empty string instead of an exception.
            return String.valueOf(context.getPackageManager().getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    // ---------- start, restart, exit ----------

    public static void startSplashAct() {
        Context context = App.get();
        Intent intent = new Intent(context, SplashAct.class);
        // NEW_TASK is required when starting from the application context; CLEAR_TASK drops the
        // activities the task already held, so the start screen becomes its only entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the start screen again in a new task and ends this process.
     */
    public static void restartApp() {
        // The start request is sent before the process is killed; in the other order the process
        // would die before the new task was requested.
        startSplashAct();
        killMySelf();
    }

    public static void killMySelf() {
        Process.killProcess(Process.myPid());
    }

    /**
     * True when the main process the caller knew (by pid) is gone or was replaced, so the app has
     * to be started again.
     */
    public static boolean checkIsRestartMainProcess(int mainProcessId) {
        // A pid of zero or below means no main process was recorded, so no restart is reported.
        if (mainProcessId <= 0) {
            return false;
        }
        Context context = App.get();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the running processes cannot be read, the answer is false, so no restart is
        // reported.
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The main process is the one named exactly after the package; finding it with another
            // pid means it was replaced, e.g. a known pid 1234 and a found pid 5678 give true.
            if (context.getPackageName().equals(info.processName)) {
                return info.pid != mainProcessId;
            }
        }
        // No process named after the package is running, so the main process is gone.
        return true;
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only IMPORTANCE_FOREGROUND counts; a process that is merely visible reads as not in
            // front.
            if (context.getPackageName().equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * True when this click follows the last recorded one ({@code App.lastTime}) too closely.
     */
    public static boolean clickLock(long currentTime) {
        long last = App.get().lastTime;
        // A last time of 0 means nothing was recorded, and a negative gap after the clock moved
        // back is never locked. This only reads lastTime and never records it. Example: last 5000
        // and current 5800 give locked; current 6000 does not.
        return last > 0 && currentTime - last >= 0 && currentTime - last < CLICK_LOCK_MILLIS;
    }

    // ---------- other apps ----------

    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // every other failure is also reported as not installed.
            App.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether each package is installed, by package name.
     */
    public static Map<String, Boolean> isInstalleds(List<String> packageNames) {
        // LinkedHashMap keeps the input order; duplicate names collapse into one key, and a null
        // or empty name maps to false.
        Map<String, Boolean> result = new LinkedHashMap<>();
        if (packageNames != null) {
            for (String name : packageNames) {
                result.put(name, isInstalled(name));
            }
        }
        return result;
    }

    /**
     * Whether the install file of each app has been downloaded, by package name.
     */
    public static Map<String, Boolean> isDownloadeds(List<String> packageNames) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        if (packageNames != null) {
            for (String name : packageNames) {
                // An empty name maps to false without touching the file system.
                result.put(name, !TextUtils.isEmpty(name) && getApkFile(name).exists());
            }
        }
        return result;
    }

    private static File getApkFile(String packageName) {
        // The install file is looked for as <package>.apk in the apk folder of external app
        // storage, or of internal storage when getExternalFilesDir returns null because external
        // storage is unavailable.
        File dir = App.get().getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(App.get().getFilesDir(), "apk");
        }
        return new File(dir, packageName + ".apk");
    }

    public static boolean isInstalledWeiXin() {
        // This check and the ones below only test whether fixed package names are installed.
        return isInstalled("com.tencent.mm");
    }

    public static boolean isSupportHuaweiPay() {
        return isInstalled("com.huawei.hwid");
    }

    public static boolean isSupportXiaoPay() {
        return isInstalled("com.xiaomi.payment") || isInstalled("com.mipay.wallet");
    }

    public static boolean isSupportOppoPay() {
        return isInstalled("com.nearme.atlas");
    }

    public static boolean isSupportVivoPay() {
        return isInstalled("com.vivo.sdkplugin");
    }

    /**
     * Opens the address in the system browser.
     */
    public static void openBrowser(String url, int flags) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The caller's flags are added to NEW_TASK, which a start from the application context
            // needs.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
            App.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
