/*
 * Returns the image-path provider supplied by a plugin registered as WorldNetImageManager, or else
 * this class as a fallback whose lookups all return null.
 */
package com.jalnoren.gamecore.manager;

import com.jalnoren.plugins.interfaces.IWorldNetImageManager;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Describe:调用插件的方法
 */
public class WorldNetImageManager implements IWorldNetImageManager {
    private static final String TAG = WorldNetImageManager.class.getSimpleName();
    private static IWorldNetImageManager instance;

    /**
     * The first result is cached without locking; once the fallback is stored, the plugin is never
     * looked up again in this process.
     */
    public static IWorldNetImageManager getInstance() {
        if (instance == null) {
            instance = getPlugin();
        }
        if (instance == null) {
            instance = new WorldNetImageManager();
        }
        return instance;
    }

    private static IWorldNetImageManager getPlugin() {
        return (IWorldNetImageManager) PluginUtil.INSTANCE.getPlugin("WorldNetImageManager");
    }

    @Override
    public String getImagePath(int type, int index) {
        return null;
    }

    /**
     * Only this overload logs the missing plugin; the other two return null silently.
     */
    @Override
    public String getImagePath(int type) {
        LogUtil.e(TAG, "未找到 Plugin_World 插件");
        return null;
    }

    @Override
    public String getImageID(int type) {
        return null;
    }
}
