/*
 * Collects device identifiers and display facts. Most getters follow one pattern: read a persisted
 * value through MacAddressStore's decoded accessors, and if it is empty, fetch it from
 * AppConfig2's config or the system and store it encoded for next time. Serial number, Android ID
 * and MAC also keep a per-process static cache, where the sentinel "IS_ALREADY" records a lookup
 * that found nothing so it is not repeated. Their collection switches in AppConfig2's config are
 * checked before any cache. getDeviceSignature combines the pieces and writes placeholder values
 * back into the store.
 */
package com.jalnoren.aiolos.util;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jalnoren.aiolos.AppConfig2;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

/** 设备信息采集 */
public class DeviceInfo {

    /**
     * Per-process caches: empty means not looked up yet, "IS_ALREADY" means looked up with no
     * result.
     */
    private static String androidIdCache = "";
    private static String serialCache = "";
    private static String macCache = "";

    public static String getCachedImei(Context context) {
        String v = MacAddressStore.getDecodedValue("i", "");
        // "-1" is the placeholder getDeviceSignature stores when no IMEI is known, so it maps back
        // to empty here. This class never computes an IMEI; the value only comes from the store.
        if ("-1".equals(v)) {
            return "";
        }
        return v;
    }

    /**
     * A "null" placeholder stored under "m" by getDeviceSignature is non-empty, so it is returned
     * as is and no fresh lookup happens.
     */
    public static String getCachedMacAddress(Context context) {
        String v = MacAddressStore.getDecodedValue("m", "");
        if (TextUtils.isEmpty(v)) {
            try {
                v = getMacAddress();
                if (!TextUtils.isEmpty(v)) {
                    MacAddressStore.putEncodedValue("m", v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    public static String getMacHeader(Context context) {
        String v = MacAddressStore.getDecodedValue("aiolos_m_header", "");
        if (TextUtils.isEmpty(v)) {
            v = getCachedMacAddress(context);
        }
        // The literal "null" is the placeholder getDeviceSignature writes for a missing MAC, so it
        // forces a fresh lookup instead of being saved as the header.
        if (TextUtils.isEmpty(v) || TextUtils.equals("null", v)) {
            try {
                v = getMacAddress();
                if (!TextUtils.isEmpty(v)) {
                    MacAddressStore.putEncodedValue("aiolos_m_header", v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Copies a value found under "m" into the header key, so later calls read it from
            // there first.
            MacAddressStore.putEncodedValue("aiolos_m_header", v);
        }
        return v;
    }

    public static void setAppSetId(String value) {
        MacAddressStore.putEncodedValue("app_set_id", value);
    }

    /**
     * The stored value wins; otherwise the config's value is used and persisted only when
     * non-empty, so an empty result is asked for again next call. getVaid and getAaid work the
     * same way with their own keys.
     */
    public static String getOaid(Context context) {
        String v = MacAddressStore.getDecodedValue("oaid", "");
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        v = AppConfig2.getConfig().getOaid();
        if (!TextUtils.isEmpty(v)) {
            MacAddressStore.putEncodedValue("oaid", v);
        }
        return v;
    }

    public static void setVaid(Context context, String value) {
        MacAddressStore.putEncodedValue("vaid", value);
    }

    public static String getSerialNumber(Context context) {
        if (!AppConfig2.getConfig().isAllowToCollectSerial()) {
            return "";
        }
        // Android 10(API 29) 起无法读取设备序列号，直接返回空
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        // The cache is read only after the switch and API checks, so disabling collection hides a
        // value already cached.
        String v = serialCache;
        if (!TextUtils.isEmpty(v)) {
            if (TextUtils.equals("IS_ALREADY", v)) {
                return "";
            }
            return v;
        }
        LogUtils.logInfo("===getSerial===");
        try {
            // From API 26, Build.getSerial is used when READ_PHONE_STATE is held; otherwise the
            // older Build.SERIAL field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                v = Build.getSerial();
            } else {
                v = Build.SERIAL;
            }
            // "unknown" and empty both count as failure and are cached as "IS_ALREADY", so later
            // calls return empty without logging or querying again.
            if (TextUtils.equals("unknown", v) || TextUtils.isEmpty(v)) {
                serialCache = "IS_ALREADY";
                return "";
            }
            serialCache = v;
            return v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup threw; the failure is cached the same way.
        serialCache = "IS_ALREADY";
        return "";
    }

    public static void setOaid(Context context, String value) {
        MacAddressStore.putEncodedValue("oaid", value);
    }

    public static String getAndroidId(Context context) {
        if (!AppConfig2.getConfig().isAllowToCollectAndroidId()) {
            return "";
        }
        String v = androidIdCache;
        if (!TextUtils.isEmpty(v)) {
            if (TextUtils.equals("IS_ALREADY", v)) {
                return "";
            }
            return v;
        }
        // The persisted value is loaded into the cache first; if it is non-empty the settings
        // lookup is skipped and it is returned.
        androidIdCache = v = MacAddressStore.getDecodedValue("android_id", "");
        try {
            if (TextUtils.isEmpty(v)) {
                v = readAndroidIdFromSettings(context);
                if (!TextUtils.isEmpty(v)) {
                    androidIdCache = v;
                    MacAddressStore.putEncodedValue("android_id", v);
                } else {
                    androidIdCache = "IS_ALREADY";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 未取到时的占位标记不作为结果返回
        if (TextUtils.equals("IS_ALREADY", androidIdCache)) {
            return "";
        }
        return androidIdCache;
    }

    /**
     * Unlike getSerialNumber, a value persisted under "serial_id" is returned even when serial
     * collection is switched off or the API level is 29 or above.
     */
    public static String getSerialId(Context context) {
        String v = MacAddressStore.getDecodedValue("serial_id", "");
        if (TextUtils.isEmpty(v)) {
            try {
                v = getSerialNumber(context);
                if (!TextUtils.isEmpty(v)) {
                    MacAddressStore.putEncodedValue("serial_id", v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    public static String getMacAddress() {
        if (!AppConfig2.getConfig().isAllowToCollectMac()) {
            return "";
        }
        String v = macCache;
        if (!TextUtils.isEmpty(v)) {
            if (TextUtils.equals("IS_ALREADY", v)) {
                return "";
            }
            return v;
        }
        LogUtils.logInfo("===getMacAddress===");
        try {
            // Only the interface named "wlan0" is used, and one with no hardware address is
            // skipped. Each byte becomes two hex digits and a colon, then the trailing colon is
            // removed, so six bytes give a 17-character string such as 0A:1B:2C:3D:4E:5F.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                if ("wlan0".equals(nif.getName())) {
                    byte[] mac = nif.getHardwareAddress();
                    if (mac == null || (mac != null && mac.length == 0)) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b1 : mac) {
                        // %02X formats a negative byte as its unsigned value, so -1 prints as FF,
                        // keeping every part two digits.
                        sb.append(String.format("%02X:", b1));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    v = sb.toString();
                    macCache = v;
                }
            }
            if (!TextUtils.isEmpty(v)) {
                macCache = v;
                return v;
            }
        } catch (SocketException e) {
            // A SocketException is rethrown unchecked without caching anything, so the next call
            // tries again; getCachedMacAddress and getMacHeader catch it.
            throw sneakyThrow(e);
        }
        // No wlan0 address found, so the failure is cached and later calls return empty at once.
        macCache = "IS_ALREADY";
        return "";
    }

    public static String getVaid(Context context) {
        String v = MacAddressStore.getDecodedValue("vaid", "");
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        v = AppConfig2.getConfig().getVaid();
        if (!TextUtils.isEmpty(v)) {
            MacAddressStore.putEncodedValue("vaid", v);
        }
        return v;
    }

    /**
     * Builds "imei_mac_brand_model", with spaces removed from the brand and model part only.
     * Missing values become "-1" and "null", and those placeholders are persisted. Example: no
     * IMEI, MAC 0A:1B:2C:3D:4E:5F, brand "Acme", model "X 1" gives "-1_0A:1B:2C:3D:4E:5F_Acme_X1".
     */
    public static String getDeviceSignature(Context context) {
        StringBuilder uniqueId = new StringBuilder();
        uniqueId.append(getBrandModel());
        String mac = getCachedMacAddress(context);
        String imei = getCachedImei(context);
        if (TextUtils.isEmpty(mac)) {
            mac = "null";
            MacAddressStore.putEncodedValue("m", mac);
        }
        if (TextUtils.isEmpty(imei)) {
            imei = "-1";
            MacAddressStore.putEncodedValue("i", imei);
        }
        return imei + "_" + mac + "_" + uniqueId.toString().replace(" ", "");
    }

    /**
     * The masked size bits are ordered, so both LARGE and XLARGE count as large; getScreenSizeType
     * maps this to "2", otherwise "1".
     */
    private static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setAaid(Context context, String value) {
        MacAddressStore.putEncodedValue("aaid", value);
    }

    public static String readAndroidIdFromSettings(Context context) {
        LogUtils.logInfo("===getAndroidId===");
        // Any exception or an empty value yields an empty string, never null.
        try {
            String id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppSetId() {
        return MacAddressStore.getDecodedValue("app_set_id", "");
    }

    /**
     * The larger dimension is stored as height and the smaller as width, so the result does not
     * depend on orientation: a landscape reading of 2340 by 1080 gives height "2340" and width
     * "1080". From API 17 the real metrics include the system bars.
     */
    public static void loadScreenSize(Context context) {
        int height;
        int width;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
        } else {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(point);
            height = point.y;
            width = point.x;
        }
        int winHeight = Math.max(width, height);
        int winWidth = Math.min(width, height);
        AppConfig2.screenHeight = "" + winHeight;
        AppConfig2.screenWidth = "" + winWidth;
    }

    public static String getAaid(Context context) {
        String v = MacAddressStore.getDecodedValue("aaid", "");
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        v = AppConfig2.getConfig().getAaid();
        if (!TextUtils.isEmpty(v)) {
            MacAddressStore.putEncodedValue("aaid", v);
        }
        return v;
    }

    /**
     * Estimates heap still obtainable: the room the heap may still grow (max minus total) plus the
     * free part of the current heap. Example: max 256 MB, total 64 MB, free 16 MB gives 208 MB,
     * returned in bytes.
     */
    public static float getAvailableMemory() {
        float maxMemory = (float) (Runtime.getRuntime().maxMemory());
        float totalMemory = (float) (Runtime.getRuntime().totalMemory());
        float freeMemory = (float) (Runtime.getRuntime().freeMemory());
        float value = maxMemory - totalMemory + freeMemory;
        if (AppConfig2.logEnabled) {
            LogUtils.logInfo("【内存信息】:maxMemory " + (maxMemory / 1024.0f / 1024.0f) + " totalMemory " + (totalMemory / 1024.0f / 1024.0f) + " freeMemory " + (freeMemory / 1024.0f / 1024.0f) + " FreeMemory " + (value / 1024.0f / 1024.0f));
        }
        return value;
    }

    /**
     * Yields 32 hex characters with the dashes removed.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getBrandModel() {
        return Build.BRAND + "_" + Build.MODEL;
    }

    /**
     * Gives values such as "zh-CN"; an empty country leaves a trailing dash, as in "en-".
     */
    public static String getLocale() {
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    public static String getScreenSizeType(Context context) {
        if (isLargeScreen(context)) {
            return "2";
        } else {
            return "1";
        }
    }

    // 不声明受检异常，将其原样抛给调用方
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception propagates
        // unchanged; the RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
