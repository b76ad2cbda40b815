/*
 * Passes store actions from business pages to MarketUtil: opening a recommended app, and opening a
 * package's store page, returning MarketUtil's result.
 */
package com.jalnoren.utils;

import com.jalnoren.bean.OpenAppBean;

/**
 * Store actions of the business pages: open an app, rate this one.
 */
public class BusinessMarketUtil {

    public static void openApp(OpenAppBean bean) {
        MarketUtil.openRecommendApp(bean);
    }

    /**
     * Opens this app's store page so the user can rate it.
     */
    public static boolean giveMePraise(String packageName) {
        return MarketUtil.openMarket(packageName);
    }
}
