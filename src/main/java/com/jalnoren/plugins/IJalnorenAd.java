package com.jalnoren.plugins;

/**
 * Describe：推荐广告
 */
public interface IJalnorenAd {

    /**
     * 显示推荐广告
     *
     * @param scene    场景跳转
     * @param position ：导航浮窗；推荐广告：AD_HOME_FLOAT；启动页广告：AD_LOGO；开关广告：0
     */
    boolean showRecommendAd(String scene, String position);

}
