/*
 * Static facade over the CustomRewardedVideo plugin. isLoaded reports false when the plugin is
 * missing and show then does nothing; otherwise both pass null arguments straight through.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.interfaces.IAdvertising;

/**
 * Describe：定制版激励视频
 */
public class CustomRewardedVideoPao extends BasePao {

    private static final String pluginName = "CustomRewardedVideo";

    public static boolean isLoaded() {
        IAdvertising plugin = getPlugin(pluginName);
        if (plugin == null) {
            return false;
        } else {
            return plugin.isLoaded(null);
        }
    }

    public static void show() {
        IAdvertising plugin = getPlugin(pluginName);
        if (plugin == null) {
        } else {
            plugin.show(null, null);
        }
    }
}
