/*
 * Native interstitial and rewarded ads that share one loaded check.
 */
package com.jalnoren.plugins.interfaces;

/**
 * 原生插屏与激励广告
 */
public interface INative {

    void showNative();

    void showReward();

    boolean isLoaded();
}
