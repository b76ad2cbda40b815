/*
 * Returns the plugin named HwChannel when PluginUtil provides one, repeating the lookup on every
 * get call. Otherwise it returns a shared fallback whose getChannelInfo gives null.
 */
package com.jalnoren.managers;

import com.jalnoren.plugins.interfaces.IHwChannel;
import com.jalnoren.utils.PluginUtil;

/**
 * 描述：华为渠道插件
 */
public class HwChannelManager implements IHwChannel {

    private static HwChannelManager instance = new HwChannelManager();

    private static IHwChannel getPlugin() {
        return (IHwChannel) PluginUtil.INSTANCE.getPlugin("HwChannel");
    }


    public static IHwChannel get() {

        IHwChannel channel = getPlugin();
        if (channel != null) {
            return channel;
        } else {
            return instance;
        }
    }

    @Override
    public String[] getChannelInfo() {
        return null;
    }
}
