/*
 * Callbacks from the main page: refresh finished, and requests to show an interstitial ad or
 * easter egg.
 */
package com.ralbetec.jalnoren.main.interfaces;

public interface MainChainListener {
    /**
     * 刷新完成后回调方法
     */
    void onRefreshPage();
    /**
     * 显示插页广告
     */
    void onShowInterstitialAd();

    /**
     * 显示彩蛋
     */
    void onShowEasterEgg();
}
