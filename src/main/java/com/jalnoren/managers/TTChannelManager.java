/*
 * Returns the "TTChannel" plugin when one is registered, otherwise this class, whose getChannel
 * returns null.
 */
package com.jalnoren.managers;

import com.jalnoren.plugins.interfaces.ITTChannel;
import com.jalnoren.utils.PluginUtil;

/**
 * Desc TTChannel 管理类
 */
public class TTChannelManager implements ITTChannel {
    private static TTChannelManager instance = new TTChannelManager();

    /**
     * The plugin is looked up again on every call instead of being cached.
     */
    public static ITTChannel get() {
        ITTChannel plugin = getPlugin();
        if (plugin!= null) {
            return plugin;
        }
        return instance;
    }

    private static ITTChannel getPlugin() {
        return (ITTChannel) PluginUtil.INSTANCE.getPlugin("TTChannel");
    }

    @Override
    public String getChannel() {
        return null;
    }
}
