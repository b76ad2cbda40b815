/*
 * Holds one process-wide flag, true by default, that reports whether the installed-app list may be
 * fetched. setGlobalEnableToGetInstallAppList clears it when ChannelUtil.isHuawei() is true, and
 * setEnableToGetInstallAppList sets it either way.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.ChannelUtil;

/**
 * @Description: 设置获取应用列表逻辑
 */
public class GetInstallAppListLogic {
    private static GetInstallAppListLogic INSTANCE;

    private boolean isEnableToGetInstallAppList = true;

    public static GetInstallAppListLogic get() {
        if (INSTANCE == null) {
            synchronized (GetInstallAppListLogic.class) {
                INSTANCE = new GetInstallAppListLogic();
            }
        }

        return INSTANCE;
    }

    /**
     * Can only clear the flag; on any other channel the flag keeps its current value.
     */
    public void setGlobalEnableToGetInstallAppList() {
        // 华为渠道默认不获取应用列表
        if (ChannelUtil.isHuawei()) {
            isEnableToGetInstallAppList = false;
        }
    }

    public boolean isEnableToGetInstallAppList() {
        return isEnableToGetInstallAppList;
    }

    /**
     * 开启/关闭获取应用列表逻辑
     *
     * @param enable true:开启 false:关闭
     */
    public void setEnableToGetInstallAppList(boolean enable) {
        isEnableToGetInstallAppList = enable;
    }
}
