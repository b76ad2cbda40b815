/*
 * Process-wide configuration kept in public static fields that the rest of the SDK reads directly.
 * setConfig copies the start-up settings in, and load fills the app and device values from the
 * application context. Aiolos.startup calls setConfig first, and load does nothing until AiolosSdk
 * holds an application. All strings start empty rather than null, and config starts as a default
 * AiolosConfigBuild, so reads made before startup see the defaults.
 */
package com.jalnoren.aiolos;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.jalnoren.aiolos.interfaces.IAiolosLocalPersistent;
import com.jalnoren.aiolos.util.DeviceInfo;

import java.util.Locale;
import java.util.Map;

/**
 * The SDK's running configuration: the start-up settings and the app and device values the
 * reports carry.
 */
public class AppConfig2 {

    private static final AppConfig2 INSTANCE = new AppConfig2();
    /**
     * Replaced by setConfig; until then, reads such as eventArgLength see the defaults of a fresh
     * settings object.
     */
    private static AiolosConfigBuild config = new AiolosConfigBuild();

    public static String appKey = "";
    public static String appName = "";
    public static String appVersion = "";
    public static String version = "";
    public static String packageName = "";
    public static String verCode = "";
    public static String verId = "";
    public static String platform = "";
    public static String platform2 = "";
    public static String productId = "";
    public static String projectId = "";
    public static String chCode = "";
    public static String channelCode = "";
    public static String subChannelCode = "";
    public static String specialChannelId = "";
    public static long accountId;
    /**
     * The same map object that the app passed as outsideHeader.
     */
    public static Map<String, String> extraHeaders;

    public static String deviceId = "";
    public static String bid = "";
    public static String deviceType = "";
    public static String devType = "";
    public static String systemType = "android";
    public static String deviceModel = "";
    public static String deviceLang = "";
    public static String osVer = "";
    public static String osSdkVer = "";
    public static String screenWidth = "";
    public static String screenHeight = "";
    public static String oaid = "";
    public static String aaid = "";
    public static String vaid = "";
    public static String appSetId = "";
    public static String gid = "";

    public static boolean isDebug;
    public static boolean isDebugMode;
    public static boolean isStaging;
    public static boolean logEnabled;
    public static boolean breakEnabled;
    public static boolean gaidEnabled;

    /**
     * Seconds in the background after which a return to the foreground starts a new session.
     */
    public static long retentionThreshold = 30;
    /**
     * Has the same 30-second default as retentionThreshold.
     */
    public static long specialRetentionThreshold = 30;
    /**
     * Seconds in the foreground after which the device init report is made again.
     */
    public static long sessionLimit = 30 * 60;

    public static String safeValue1 = "";
    public static String safeValue2 = "";
    public static String safeValue3 = "";
    public static String safeValue4 = "";
    public static String safeValue5 = "";
    public static String safeValue6 = "";
    public static String safeValue7 = "";
    public static String safeValue8 = "";
    public static String safeValue9 = "";
    public static String safeValue10 = "";
    public static String safeValue11 = "";
    public static String safeValue12 = "";
    public static String safeValue13 = "";
    public static String safeValue14 = "";

    /**
     * Key of the old XXTEA-encrypted header data; not part of this source tree.
     */
    private String xxteaKey = "";

    private AppConfig2() {
    }

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    public static AiolosConfigBuild getConfig() {
        return config;
    }

    /**
     * Takes the start-up settings over into the running configuration.
     */
    static void setConfig(AiolosConfigBuild build) {
        // The object itself is kept as well. Later edits through its setters reach getConfig
        // readers but not the fields copied below.
        config = build;
        appKey = build.getAppKey();
        // chCode and channelCode both take the channel.
        chCode = build.getChannel();
        channelCode = build.getChannel();
        platform = build.getPlatform();
        platform2 = build.getPlatform2();
        projectId = build.getProjectID();
        productId = build.getProductID();
        accountId = build.getAccountId();
        deviceType = build.getDeviceType();
        extraHeaders = build.getOutsideHeader();
        isStaging = build.isDebugForRequest();
        // One debug setting fans out to four fields.
        isDebug = build.isDebug();
        isDebugMode = build.isDebug();
        logEnabled = build.isDebug();
        breakEnabled = build.isDebug();
        gaidEnabled = build.isAllowToCollectGoogleAdId();
    }

    /**
     * Reads the app and device values from the SDK context.
     */
    public static void load() {
        Context context = AiolosSdk.getInstance().getContext();
        if (context == null) {
            return;
        }
        // appName is set to the package name, not to the app's label.
        packageName = context.getPackageName();
        appName = packageName;
        try {
            // Flag 0 asks only for the basic package info. If the lookup throws, the version
            // fields keep their earlier values, which are empty on the first load. versionName may
            // be null when the package declares none.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersion = info.versionName;
            version = info.versionName;
            verId = info.versionName;
            // The int versionCode is stored as a string.
            verCode = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The device values below do not depend on the package lookup and are filled even when it
        // failed.
        devType = DeviceInfo.getScreenSizeType(context);
        deviceModel = Build.MODEL;
        deviceLang = Locale.getDefault().getLanguage();
        osVer = Build.VERSION.RELEASE;
        osSdkVer = String.valueOf(Build.VERSION.SDK_INT);
        DeviceInfo.loadScreenSize(context);
    }

    /**
     * Reads the kept settings object, unlike the static isDebug field that setConfig sets. The two
     * agree until that object is changed after startup.
     */
    public boolean isDebug() {
        return config.isDebug();
    }

    public String getXxteaKey() {
        return xxteaKey;
    }

    /**
     * A store supplied by the app; none is, so the SDK opens its own.
     */
    public IAiolosLocalPersistent getILocalPersistent() {
        return null;
    }
}
