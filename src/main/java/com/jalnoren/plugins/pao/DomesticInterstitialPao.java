/*
 * Static facade that forwards interstitial-ad calls to the plugin registered under
 * AppModuleName.DomesticInterstitial. The same lookup is typed as INative for showing and load
 * checks and as IInterstitial for configuration, so the plugin must implement both, as
 * IInterstitialAd does. Without a plugin, the void methods return quietly, isLoaded gives false
 * and getAdList gives null.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugins.interfaces.IInterstitial;
import com.jalnoren.plugins.interfaces.INative;

import java.util.List;

public class DomesticInterstitialPao extends BasePao {

    public static void showNative() {
        INative plugin = getPlugin(AppModuleName.DomesticInterstitial);
        if (plugin == null) {
            return;
        } else {
            plugin.showNative();
        }
    }

    public static void showReward() {
        INative plugin = getPlugin(AppModuleName.DomesticInterstitial);
        if (plugin == null) {
            return;
        } else {
            plugin.showReward();
        }
    }

    public static boolean isLoaded() {
        INative plugin = getPlugin(AppModuleName.DomesticInterstitial);
        if (plugin == null) {
            return false;
        } else {
            return plugin.isLoaded();
        }
    }

    public static void initInterstitialAd(List<AdConfigItemBean> adConfigBeanList) {
        IInterstitial plugin = getPlugin(AppModuleName.DomesticInterstitial);
        if (plugin == null) {
            return;
        } else {
            plugin.initInterstitialAd(adConfigBeanList);
        }
    }

    public static List<AdConfigItemBean> getAdList() {
        IInterstitial plugin = getPlugin(AppModuleName.DomesticInterstitial);
        if (plugin == null) {
            // Callers must handle null here, which differs from an empty list that the plugin
            // itself might return.
            return null;
        } else {
            return plugin.getAdList();
        }
    }

}
