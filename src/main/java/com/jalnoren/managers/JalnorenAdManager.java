/*
 * Supplies the IJalnorenAd implementation: the plugin when one is available, otherwise this class,
 * whose showRecommendAd always returns false.
 */
package com.jalnoren.managers;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.IJalnorenAd;
import com.jalnoren.utils.PluginUtil;

/**
 * 类描述：扑面广告（其他广告）
 */
public class JalnorenAdManager implements IJalnorenAd {
    private static IJalnorenAd instance;

    public static IJalnorenAd get() {
        // The result is cached after the first call, and a missing plugin leaves the fallback
        // cached, so later calls never retry the plugin lookup.
        if (instance == null) {
            instance = (IJalnorenAd) PluginUtil.INSTANCE.getPlugin(AppModuleName.JalnorenAd);
        }
        if (instance == null) {
            instance = new JalnorenAdManager();
        }
        return instance;
    }

    @Override
    public boolean showRecommendAd(String mode, String scene) {
        return false;
    }
}
