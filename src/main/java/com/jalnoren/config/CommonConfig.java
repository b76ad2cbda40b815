/*
 * Reads two home login settings from ConfigManager under the "data" entry of their config keys,
 * with false and an empty string as fallbacks.
 */
package com.jalnoren.config;

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * 通用配置
 */
public class CommonConfig {

    public static boolean isHomeRegisterSwitch() {
        return ConfigManager.getInstance().getConfig(ConfigConstants.HOME_REGISTER_SWITCH, "data", false);
    }

    public static String getHomeEntranceImgUrl() {
        return ConfigManager.getInstance().getConfig(ConfigConstants.HOME_ENTRANCE_IMG_URL, "data", "");
    }
}
