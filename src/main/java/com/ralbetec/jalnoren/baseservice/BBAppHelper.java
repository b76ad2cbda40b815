package com.ralbetec.jalnoren.baseservice;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.BBHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Facts about this installation: channel and version, the start history of the installed
 * versions, and the device's ABI, memory and CPU speed.
 */
public class BBAppHelper {

    private static final String SP_NAME = "bb_app_start_info";
    private static final String KEY_VERSION_CODES = "version_code_list";
    private static final String KEY_FIRST_START_TIME = "first_start_time";

    private static AppStartInfo appStartInfo;
    private static AppConfig appConfig;

    public static String getChannel() {
        App app = App.get();
        return app == null ? "" : app.channel;
    }

    public static int getVersionCode() {
        App app = App.get();
        return app != null && app.versionCode != 0 ? app.versionCode : BBHelper.getVersionCode();
    }

    public static String getVersionName() {
        App app = App.get();
        return app != null && !TextUtils.isEmpty(app.versionName) ? app.versionName : BBHelper.getVersionName();
    }

    /**
     * The start history, read (and this start recorded) on the first call in the process.
     */
    public static synchronized AppStartInfo getAppStartInfo() {
        if (appStartInfo == null) {
            appStartInfo = AppStartInfo.load(BBHelper.getAppContext(), getVersionCode());
        }
        return appStartInfo;
    }

    public static synchronized AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = AppConfig.read(BBHelper.getAppContext());
        }
        return appConfig;
    }

    public static class AppStartInfo {

        private final List<Long> versionCodeList = new ArrayList<>();
        private boolean firstStartCurVersion;
        private boolean firstInstall;
        private long firstStartTime;
        private long lastVersionCode;

        static AppStartInfo load(Context context, long versionCode) {
            AppStartInfo info = new AppStartInfo();
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            String stored = sp.getString(KEY_VERSION_CODES, "");
            if (!TextUtils.isEmpty(stored)) {
                for (String item : stored.split(",")) {
                    try {
                        info.versionCodeList.add(Long.parseLong(item.trim()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            info.firstStartTime = sp.getLong(KEY_FIRST_START_TIME, 0L);
            SharedPreferences.Editor editor = sp.edit();
            if (info.firstStartTime == 0L) {
                info.firstStartTime = System.currentTimeMillis();
                editor.putLong(KEY_FIRST_START_TIME, info.firstStartTime);
            }
            int size = info.versionCodeList.size();
            long latest = size > 0 ? info.versionCodeList.get(size - 1) : 0L;
            info.firstStartCurVersion = latest != versionCode;
            if (info.firstStartCurVersion) {
                info.lastVersionCode = latest;
                info.versionCodeList.add(versionCode);
                StringBuilder sb = new StringBuilder();
                for (Long code : info.versionCodeList) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(code);
                }
                editor.putString(KEY_VERSION_CODES, sb.toString());
            } else {
                info.lastVersionCode = size > 1 ? info.versionCodeList.get(size - 2) : 0L;
            }
            editor.apply();
            // Only one version has ever started on this device: a fresh install, not an upgrade.
            info.firstInstall = info.versionCodeList.size() <= 1;
            return info;
        }

        /** Whether this process is the first start of the installed version. */
        public boolean isFirstStartCurVersion() {
            return firstStartCurVersion;
        }

        /** Whether the app was installed fresh at this version (no older version ran before). */
        public boolean isFirstInstall() {
            return firstInstall;
        }

        /** Time of the first start of the app on this device. */
        public long getFirstStartTime() {
            return firstStartTime;
        }

        /** Version codes that have started on this device, oldest first, the current one last. */
        public List<Long> getVersionCodeList() {
            return new ArrayList<>(versionCodeList);
        }

        /** The version that ran before the current one, or 0. */
        public long getLastVersionCode() {
            return lastVersionCode;
        }
    }

    public static class AppConfig {
        /** Primary ABI of the device. */
        public String abi = "";
        /** Total memory in MB. */
        public float ram;
        /** Highest CPU clock in kHz (0 if unknown). */
        public float cpuMaxFreqKHz;

        static AppConfig read(Context context) {
            AppConfig config = new AppConfig();
            if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
                config.abi = Build.SUPPORTED_ABIS[0];
            }
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                config.ram = memoryInfo.totalMem / 1024f / 1024f;
            } catch (Exception ignored) {
            }
            try (BufferedReader reader = new BufferedReader(
                    new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
                String line = reader.readLine();
                if (line != null) {
                    config.cpuMaxFreqKHz = Float.parseFloat(line.trim());
                }
            } catch (Exception ignored) {
            }
            return config;
        }
    }
}
