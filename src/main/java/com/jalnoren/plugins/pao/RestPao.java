/*
 * Rest facade: status checks, showing the rest page, a first rest entry, story download and
 * installing a home page show interceptor, each forwarded to the rest module resolved on every
 * call.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IRest;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor;

/**
 * Describe：休息门面类
 */
public class RestPao extends BasePao {

    private static IRest getPlugin() {
        return getPlugin(AppModuleName.Rest);
    }

    public static boolean isInRest() {
        IRest plugin = getPlugin();
        // Without the module the app is never treated as in rest.
        return plugin != null && plugin.isInRest();
    }

    /**
     * @return 没有休息组件时为 false
     */
    public static boolean showRest() {
        IRest plugin = getPlugin();
        return plugin != null && plugin.showRest();
    }

    public static void firstToRest() {
        IRest plugin = getPlugin();
        if (plugin != null) {
            plugin.firstToRest();
        }
    }

    public static void downloadStory() {
        IRest plugin = getPlugin();
        if (plugin != null) {
            plugin.downloadStory();
        }
    }

    public static void setHomePageShowInterceptor(HomePageShowInterceptor interceptor) {
        IRest plugin = getPlugin();
        if (plugin != null) {
            // Without the module the interceptor is stored nowhere and this facade never consults
            // it.
            plugin.setHomePageShowInterceptor(interceptor);
        }
    }
}
