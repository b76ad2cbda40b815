/*
 * Applies app-level switches from remote configuration; processSwitchData reads the
 * crash-reporting switch and caches it in local preferences.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * 应用级开关管理类
 *
 */
public class AppSwitchManager {

    /**
     * 私有化构造方法
     */
    private AppSwitchManager() {
    }

    /**
     * 单例
     *
     * @return
     */
    public static AppSwitchManager get() {
        return AppSwitchManagerHolder.INSTANCE;
    }

    /**
     * 处理开关数据
     */
    public void processSwitchData() {
        buglySwitch();
    }

    /**
     * bugly开关从配置中读取
     */
    private void buglySwitch() {
        //无论开还是关,都把结果缓存下来
        boolean isOpen = ConfigManager.getInstance().getConfig("matrix_Bugly_State", "switch", true);
        LogUtil.e("PluginBaseService", "AppSwitchManager buglySwitch:" + isOpen);
        // Stored under bugly_state_switch whatever its value, so a later false overwrites an
        // earlier true; true is passed to getConfig as the default.
        SpUtil.getInstance().putBoolean("bugly_state_switch", isOpen);
    }

    private static class AppSwitchManagerHolder {
        private final static AppSwitchManager INSTANCE = new AppSwitchManager();
    }

}
