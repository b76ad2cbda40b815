/*
 * Holds the banners map, keyed by ad id, as a singleton and forwards banner lifecycle events to a
 * BannerController. Every loadBanner call creates a new ActivityBannerManager over the same map
 * and replaces the previous controller. Later pause, resume, remove and clear events therefore
 * reach only the most recently created controller. clearBanners and removeBanner post their work
 * through UIUtil.postTaskSafely, while onPause2 and onResume2 run directly on the caller's thread.
 */
package com.jalnoren.plugin.admanager.helper;

import android.view.View;

import com.jalnoren.base.BaseBaseBanner;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.plugin.admanager.logic.banner.ActivityBannerManager;
import com.jalnoren.plugin.admanager.logic.banner.BannerController;
import com.jalnoren.plugin.admanager.logic.banner.BannerHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class BannerManager2 {

    private BannerManager2() {
    }

    private static final class InstanceHolder {
        private static final BannerManager2 instance = new BannerManager2();
    }

    public static BannerManager2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The same map instance is passed to every controller created in loadBanner.
     */
    private Map<String, BannerHolder> banners = new HashMap<>();
    /**
     * This is null until the first loadBanner call. Until then, remove, pause and resume only
     * touch the map, and clear does nothing.
     */
    private BannerController listener;

    public void loadBanner(int location, String adIndex) {
        listener = new ActivityBannerManager(banners);
        listener.load(location, adIndex);
    }

    /**
     * Returns false for domestic-channel international builds and whenever AdBasePao disallows
     * banner loading, and true otherwise.
     */
    public boolean canShowBanner() {
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            LogUtil.ad().log("checkBanner:国内渠道非中文");
            return false;
        }
        if (!AdBasePao.Companion.isCanLoadBanner()) {
            return false;
        }
        LogUtil.ad().log("checkBanner:有广告");
        return true;
    }

    public void clearBanners() {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // The loop walks a copy of the map, so the controller's onClear may remove entries
                // from banners during iteration.
                for (String adId : new HashMap<>(banners).keySet()) {
                    if (listener != null) {
                        listener.onClear(adId);
                    }
                }
                // International builds keep their map entries after clearing, while all other
                // builds empty the map.
                if (!ApkUtil.isInternationalApp()) {
                    banners.clear();
                }
            }
        });
    }

    public void removeBanner(final String adId) {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRemove(adId);
                }
                // The entry is removed only after the controller's onRemove, so the controller can
                // still look up the holder at that point.
                banners.remove(adId);
            }
        });
    }

    public void onPause2(String adId) {
        // When no banners are held, the method returns early and the controller is not notified
        // either.
        if (banners == null || banners.size() <= 0) {
            return;
        }
        BannerHolder bannerHolder = banners.get(adId);
        if (bannerHolder != null) {
            View view = bannerHolder.view;
            // Only views that extend BaseBaseBanner are paused. The controller is notified
            // afterwards whether or not a holder was found for adId.
            if (view != null && view instanceof BaseBaseBanner) {
                ((BaseBaseBanner) view).onPause();
            }
        }
        if (listener != null) {
            listener.onPause(adId);
        }
    }

    public void onResume2(String adId) {
        if (banners == null || banners.size() <= 0) {
            return;
        }
        BannerHolder bannerHolder = banners.get(adId);
        if (bannerHolder != null) {
            View view = bannerHolder.view;
            // This mirrors onPause2: a BaseBaseBanner view is resumed first, then the controller
            // is told.
            if (view != null && view instanceof BaseBaseBanner) {
                ((BaseBaseBanner) view).onResume();
            }
        }
        if (listener != null) {
            listener.onResume(adId);
        }
    }

}
