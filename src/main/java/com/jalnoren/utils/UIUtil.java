/*
 * Helpers the UI layer calls for resources, unit conversion, screen and language facts, device
 * identity, secure-window flags, starting activities and main-thread posting. Most read through
 * the application context from BBHelper, so they work without an activity. The window and activity
 * helpers act on App's current activity instead. When there is none, they do nothing or fall back
 * to the application context. The low-memory answer is computed once and cached for the life of
 * the process.
 */
package com.jalnoren.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.Locale;

/**
 * Resources, sizes, device facts and main-thread posting for the UI code.
 */
public class UIUtil {
    /** Devices with less memory than this run with reduced image and animation work. */
    private static final long LIMIT_MEMORY_BYTES = 2L * 1024 * 1024 * 1024;
    /**
     * Null until needLimitMemoryUsage first runs; after that it holds the result, so later calls
     * skip the system query.
     */
    private static Boolean needLimitMemory;

    private static Context getContext() {
        return BBHelper.getAppContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    // ---------- splash ----------

    /**
     * Shows the start screen: the app icon centred on a white page, until the next screen opens.
     */
    public static void addSplashView(Activity activity) {
        if (activity == null) {
            return;
        }
        // Replaces whatever content the activity had; the next setContentView replaces it in turn.
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        ImageView logo = new ImageView(activity);
        try {
            ApplicationInfo info = activity.getApplicationInfo();
            if (info != null && info.icon != 0) {
                logo.setImageResource(info.icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 96 dp in pixels, e.g. 288 at density 3; the int cast drops any fraction.
        int size = (int) dip2Px(96);
        root.addView(logo, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        activity.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * True on low-memory devices (the system says so, or less than 2 GB of RAM).
     */
    public static boolean needLimitMemoryUsage() {
        if (needLimitMemory == null) {
            boolean limit = false;
            try {
                ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(info);
                    // The limit is 2147483648 bytes, so a 1.5 GB device qualifies; a totalMem of 0
                    // is treated as unknown rather than tiny.
                    limit = am.isLowRamDevice() || (info.totalMem > 0 && info.totalMem < LIMIT_MEMORY_BYTES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cached even when the query threw, so a failure reads as false for the rest of the
            // process; two first calls on different threads may both compute it.
            needLimitMemory = limit;
        }
        return needLimitMemory;
    }

    // ---------- resources ----------

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    // ---------- sizes ----------

    public static float dip2Px(int dip) {
        // Not rounded: 10 dp at density 2.75 gives 27.5.
        return dip * getResources().getDisplayMetrics().density;
    }

    public static int px2Dip(int px) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 301 px at density 2 gives 150.5 + 0.5, so
        // 151.
        return (int) (px / density + 0.5f);
    }

    public static float sp2px(float sp) {
        // scaledDensity includes the user's font scale, so the result grows with the system text
        // size.
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Screen diagonal in inches.
     */
    public static double getScreenInch(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bars, so this is the full display size.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        // Width and height are turned into inches, each with its own dpi, then combined by
        // Pythagoras: 1080 by 1920 px at 480 dpi gives 2.25 and 4, about 4.59 inches.
        return Math.sqrt(x * x + y * y);
    }

    public static boolean isTablet() {
        // True for the large and xlarge size buckets.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // ---------- language ----------

    /**
     * The language of the app's resources: the language code, or "zh-rTW"/"zh-rHK" for
     * traditional Chinese regions.
     */
    public static String getLanguage() {
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        // Only Chinese is refined; every other locale returns its bare language code.
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country)) {
                // Macau maps to the Hong Kong resources: zh-MO gives "zh-rHK" and zh-TW gives
                // "zh-rTW".
                return "zh-r" + ("MO".equalsIgnoreCase(country) ? "HK" : country.toUpperCase(Locale.ROOT));
            }
            // Traditional script with an unlisted region falls back to Taiwan: zh-Hant-SG gives
            // "zh-rTW", while zh-CN gives "zh".
            if ("Hant".equals(locale.getScript())) {
                return "zh-rTW";
            }
        }
        return language;
    }

    /**
     * Position matters: getLanguageInt returns index + 1, so reordering or inserting here changes
     * the number of every later entry.
     */
    private static final String[] LANGUAGES = {
            "zh", "en", "zh-rTW", "zh-rHK", "ja", "ko", "fr", "de", "es", "pt", "ru", "it", "ar",
            "th", "vi", "id", "ms", "tr", "pl", "hi", "nl"
    };

    /**
     * The number of the app language: its place in the supported list from 1, 0 when unlisted.
     */
    public static int getLanguageInt() {
        String language = getLanguage();
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                // E.g. "zh" gives 1, "en" gives 2 and "zh-rTW" gives 3; a language not listed
                // gives 0.
                return i + 1;
            }
        }
        return 0;
    }

    // ---------- device ----------

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceOperationVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id from the phone service where the system still allows it, else "".
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String id = tm.getDeviceId();
                // A null id becomes "", so callers never see null.
                return id == null ? "" : id;
            }
        } catch (Throwable e) {
            // not allowed without READ_PRIVILEGED_PHONE_STATE on recent systems
        }
        return "";
    }

    // ---------- screen recording ----------

    public static void setPreventRecordingScreen() {
        Activity activity = App.get().getCurAct();
        if (activity != null) {
            // The flag is changed on the activity's UI thread; FLAG_SECURE keeps the window out of
            // screenshots and screen recordings.
            activity.runOnUiThread(() -> activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE));
        }
    }

    public static void clearPreventRecordingScreen() {
        Activity activity = App.get().getCurAct();
        if (activity != null) {
            activity.runOnUiThread(() -> activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE));
        }
    }

    // ---------- activities ----------

    public static void startActivityForResult(Intent intent) {
        // A negative request code starts the activity without asking for a result.
        startActivityForResult(intent, -1);
    }

    /**
     * Starts the intent from the current activity, or as a new task when none is shown.
     */
    public static void startActivityForResult(Intent intent, int requestCode) {
        if (intent == null) {
            return;
        }
        Activity activity = App.get().getCurAct();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            // Without an activity, the application context has to start it in a new task, and no
            // result comes back.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    // ---------- main thread ----------

    /**
     * Posts to the main thread, so the caller returns before the task runs.
     */
    public static void postTaskSafely(Runnable runnable) {
        HandlerUtil.post(runnable);
    }

    public static void postTaskDelay(Runnable runnable, int delayMillis) {
        HandlerUtil.postTaskDelay(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        HandlerUtil.runOnUiThread(runnable);
    }

}
