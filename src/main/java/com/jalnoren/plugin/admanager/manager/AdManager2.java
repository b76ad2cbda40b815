/*
 * Process-wide entry point for ad start-up and banner display. init starts AppAdManager and then
 * asks AdSwitchManager for the ad switch, doing nothing in either callback. Banner requests go
 * through showBannerIfAllowed, which picks one of three channel paths via ApkUtil and, when
 * allowed, posts BannerManager2.loadBanner through UIUtil.postTaskSafely. hideAd and loadAd only
 * forward a page tag to BannerManager2.
 */
package com.jalnoren.plugin.admanager.manager;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.plugin.admanager.helper.AdSwitchManager;
import com.jalnoren.plugin.admanager.helper.BannerManager2;
import com.jalnoren.plugin.admanager.interfaces.AdSwitchCallback;
import com.jalnoren.plugin.admanager.util.AdSwitchUtil;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;

public class AdManager2 {

    private AdManager2() {
    }

    public static AdManager2 getInstance() {
        // The holder class is initialised on the first call, so per Java class initialisation
        // rules one instance is created lazily without explicit locking.
        return Holder.instance;
    }

    private static final class Holder {
        private static final AdManager2 instance = new AdManager2();
    }

    private List<AdConfigItemBean> adConfigList;

    private List<AdConfigItemBean> cachedAdConfigList;

    private boolean initialized = false; // 是否已初始化

    public void init() {
        LogUtil.ad().log("adManager init");
        startUpAndPreload();
    }

    private void initHelper() {
        AdSwitchManager.getInstance().requestAdSwitch(new AdSwitchCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    private void startUpAndPreload() {
        // startUp runs before the switch request; since both callbacks are empty, nothing here
        // waits for or reacts to the switch result.
        AppAdManager.get().startUp();
        // 广告开关请求
        initHelper();
    }

    /*********************************************Banner*****************************************/

    /**
     * 展示 banner
     *
     * @param gravity 位置
     * @param page    页面
     * @return true
     */
    public boolean showBanner(int gravity, String page) {
        String tag = "国内";
        // The tag is fixed, so every showBanner call passes the same tag whatever the channel.
        return showBannerIfAllowed(page, gravity, tag);
    }

    /**
     * 根据渠道决定是否展示 banner
     *
     * @return true
     */
    public boolean showBannerIfAllowed(String page, int position, String tag) {
        // Exactly one branch runs: international builds need the banner switch but no network
        // check, domestic-channel international builds never show a banner, and all other builds
        // need an active network but not the switch.
        if (ApkUtil.isInternationalApp()) {
            showBannerWhenSwitchOn(position, page);
        } else if (ApkUtil.isDomesticChannelInternationalApp()) {
            LogUtil.ad().log("non-chinese do not display banner");
        } else {
            displayBanner(page, position, tag);
        }
        // Returns true on every path, including when nothing is shown, so the result cannot tell
        // callers whether a banner was loaded.
        return true;
    }

    private void displayBanner(String page, int position, String tag) {
        if (!NetUtil.isNetActive()) {
            BBLogUtil.ad("show banner error:no network");
            return;
        }

        // The network check happens before posting, not when the posted task later runs
        // loadBanner.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                BannerManager2.getInstance().loadBanner(position, page);
            }
        });
    }

    private void showBannerWhenSwitchOn(int position, String page) {
        if (!AdSwitchUtil.isBannerSwitchOn()) {
            BBLogUtil.ad("banner show error:banner switch off");
            return;
        }

        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                BannerManager2.getInstance().loadBanner(position, page);
            }
        });
    }

    public void hideAd(String s) {
        // Delegates the page tag to BannerManager2.onResume2; no state is kept here.
        BannerManager2.getInstance().onResume2(s);
    }

    public void loadAd(String s) {
        // Delegates the page tag to BannerManager2.onPause2.
        BannerManager2.getInstance().onPause2(s);
    }
}
