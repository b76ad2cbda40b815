/*
 * Decides the device identifier and its type code, keeps both in preferences under the keys held
 * by deviceIdKey and deviceIdTimeKey, and publishes them to AppConfig2.deviceId and
 * AppConfig2.bid. init runs once: special channels take loadDeviceIds and other channels take
 * loadIdsWithFallback. Both paths reuse a stored ID and create one only when the stored value is
 * empty, so the same ID survives restarts. setContext must come before init, since every
 * preference read and write goes through the held Context.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.util.DeviceInfo;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.OperationDaysHelper;
import com.jalnoren.aiolos.util.PrefsHelper;

import java.util.UUID;

/**
 * 设备 ID 生命周期管理器。
 *
 * <p>负责设备标识符（device ID）的获取、存储和回退逻辑：
 * <ol>
 *   <li>普通渠道：优先使用缓存的 ID；为空时若启用 GAID 则从设备信息获取（类型 "4"），否则生成 UUID（类型 "1"）</li>
 *   <li>特殊渠道：缓存为空时生成 UUID（类型 "1"）</li>
 * </ol>
 *
 * <p>ID 持久化保存，多次启动使用同一 ID。
 */
public class DeviceIdLogic {

    private final static DeviceIdLogic instance = new DeviceIdLogic();

    private Context context;

    private String deviceIdKey = "dl_d";


    /**
     * Despite its name, this key stores the device type code ("1" or "4"), not a time.
     */
    private String deviceIdTimeKey = "dl_t";

    private boolean initialized;

    private DeviceIdLogic() {
    }

    /**
     * Special-channel path: a missing ID always becomes "bb-" plus a random UUID with type "1".
     * gaidEnabled only adds a logGaid call; it does not change where the ID comes from.
     */
    private void loadDeviceIds() {
        AppConfig2.deviceId = getStoredDeviceId();
        AppConfig2.bid = getStoredDeviceType();
        if ("".equals(AppConfig2.deviceId)) {
            if (AppConfig2.gaidEnabled) {
                AppConfig2.deviceId = "bb-" + UUID.randomUUID().toString();
                AppConfig2.bid = "1";
                saveDeviceId(context, AppConfig2.deviceId);
                saveDeviceType(context, AppConfig2.bid);
                InitManager.getInstance().logGaid(AppConfig2.deviceId);
            } else {
                AppConfig2.deviceId = "bb-" + UUID.randomUUID().toString();
                AppConfig2.bid = "1";
                saveDeviceId(context, AppConfig2.deviceId);
                saveDeviceType(context, AppConfig2.bid);
            }
        }
    }


    public synchronized static DeviceIdLogic getInstance() {
        return instance;
    }

    /**
     * Non-special path: an empty stored ID becomes DeviceInfo's device signature with type "4"
     * when gaidEnabled is set, and otherwise "bb-" plus a UUID with type "1". Stored values win
     * even if gaidEnabled has changed since they were saved.
     */
    private void loadIdsWithFallback() {
        // 从持久化存储中获取缓存的设备标识和设备类型
        String cachedDeviceId = getStoredDeviceId();
        String cachedDeviceType = getStoredDeviceType();

        // 如果设备标识为空，则需要生成新的标识
        if (TextUtils.isEmpty(cachedDeviceId)) {
            if (AppConfig2.gaidEnabled) {
                // GAID 可用时，从设备信息获取标识
                cachedDeviceId = DeviceInfo.getDeviceSignature(context);
                cachedDeviceType = "4";
            } else {
                // 否则生成 UUID 格式的唯一标识（前面加上 "bb-" 前缀）
                cachedDeviceId = "bb-" + UUID.randomUUID().toString();
                cachedDeviceType = "1";
            }
            // 将新生成的标识保存到持久化存储中，避免下次重复生成
            saveDeviceId(context, cachedDeviceId);
            saveDeviceType(context, cachedDeviceType);
        }

        // 更新全局配置中的设备标识和设备类型
        AppConfig2.deviceId = cachedDeviceId;
        AppConfig2.bid = cachedDeviceType;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reads the global, so it reflects state only after init has run; any value other than ""
     * counts as present.
     */
    public boolean hasDeviceId() {
        if (!"".equals(AppConfig2.deviceId)) {
            return true;
        }
        return false;
    }


    public String getStoredDeviceType() {
        return PrefsHelper.getStringWithContext(context, deviceIdTimeKey, "");
    }

    /**
     * 加载标识符
     */

    public void init() {
        // The flag is set before the work runs, so an exception below still leaves init marked
        // done and it is not retried.
        if (initialized) return; // 防重复初始化
        initialized = true;

        try {
            if (OperationDaysHelper.isSpecialChannel()) {
                loadDeviceIds(); // 先加载缓存的设备标识和类型
            } else {
                loadIdsWithFallback();
                DeviceInfo.getAndroidId(context);
            }
            LogUtils.logInfo("DeviceidLogic onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveDeviceType(Context context, String value) {
        PrefsHelper.putStringWithContext(context, deviceIdTimeKey, value);
    }

    public void setSpecialChannelId(String specialChannelId) {
        // Ignored outside special channels or for an empty value, which leaves any earlier
        // specialChannelId in place.
        if (OperationDaysHelper.isSpecialChannel() && !TextUtils.isEmpty(specialChannelId)) {
            AppConfig2.specialChannelId = specialChannelId;
        }
    }

    public String getStoredDeviceId() {
        return PrefsHelper.getStringWithContext(context, deviceIdKey, "");
    }

    private void saveDeviceId(Context context, String value) {
        PrefsHelper.putStringWithContext(context, deviceIdKey, value);
    }
}
