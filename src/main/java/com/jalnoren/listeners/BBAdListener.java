package com.jalnoren.listeners;

/**
 * Describe:广告加载回调
 */
public interface BBAdListener {
    /**
     * 加载成功
     */
    void onAdLoaded(String platformName, String type);

    /**
     * 加载失败
     */
    void onAdFailedToLoad(String platformName, String type);

    /**
     * 广告点击
     */
    void onAdClicked(String platformName, String type);

    /**
     * 广告展示关闭
     */
    void onAdClose(String platformName, String type);

    /**
     * 广告探测
     */
    void onAdExplore(String platformName, String type, String traceId);

    /**
     * 广告请求
     */
    void onAdRequest(String platformName, String type);
}
