/*
 * Gives callers one IWeMedia instance, using the WeMedia plugin when PluginUtil can supply it and
 * otherwise this class, whose methods all do nothing.
 */
package com.jalnoren.managers;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.interfaces.IWeMediaGetDataCallback;
import com.jalnoren.plugins.IWeMedia;
import com.jalnoren.utils.PluginUtil;

/**
 * 描述: 自媒体
 */
public class WeMediaManager implements IWeMedia {

    private static IWeMedia instance;

    public static IWeMedia get() {
        if (null == instance) {
            instance = (IWeMedia) PluginUtil.INSTANCE.getPlugin(AppModuleName.WeMedia);
        }
        // Fallback when no plugin is found; once set, the instance is cached and the plugin lookup
        // is never tried again.
        if (null == instance) {
            instance = new WeMediaManager();
        }
        return instance;
    }

    @Override
    public void showPaySuccessRecommend() {

    }

    @Override
    public void loadPaySuccessRecommend(IWeMediaGetDataCallback callback) {

    }

    @Override
    public void loadRestStoryRecommend(IWeMediaGetDataCallback callback) {

    }

    @Override
    public void clickRestStoryRecommend() {

    }

    @Override
    public void clickPaySuccessRecommend(String trackKey) {

    }

    @Override
    public void showRestStoryRecommend() {

    }
}
