/*
 * A singleton caches the Android ID, which it reads from the secure settings through the app
 * context. init reads it once, and getAndroidID reads it again whenever the cached value is empty.
 */
package com.jalnoren.managers;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalnoren.app.App;

/**
 * Device identifiers handed to the ad SDK. Only the Android ID is read: IMEI and MAC need
 * permissions the app does not ask for, so they stay empty.
 */
public class DeviceInfoManager {

    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    public static DeviceInfoManager get() {
        return INSTANCE;
    }

    /**
     * Never null: every path through readAndroidId stores either the value it read or the empty
     * string.
     */
    private String androidID = "";
    private final String imei = "";
    private final String mac = "";
    /**
     * Every caller gets this same zero-length array.
     */
    private final String[] twoCardImeiInfo = new String[0];

    public void init() {
        readAndroidId();
    }

    @SuppressLint("HardwareIds")
    private void readAndroidId() {
        try {
            String id = Settings.Secure.getString(App.get().getContentResolver(), Settings.Secure.ANDROID_ID);
            androidID = TextUtils.isEmpty(id) ? "" : id;
        } catch (Exception e) {
            androidID = "";
        }
    }

    public String getAndroidID() {
        if (TextUtils.isEmpty(androidID)) {
            readAndroidId();
        }
        return androidID;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String[] getTwoCardImeiInfo() {
        return twoCardImeiInfo;
    }

    public void onForeground() {
    }

    public void onBackground() {
    }

    public void onDestory() {
    }
}
