/*
 * Interface for an interstitial ad: preload it, check it, then show it, with force skipping the
 * display limits.
 */
package com.jalnoren.plugins.ad;

/**
 * 插屏广告
 */
public interface IInterstitial {

    /**
     * 预加载
     */
    void load();

    /**
     * 是否已加载
     */
    boolean isLoaded();

    /**
     * 展示
     *
     * @param force 是否忽略展示间隔等限制
     * @return 是否展示
     */
    boolean show(boolean force);

    /**
     * 代理的默认实现区域，用于插屏未添加时，不做任何动作。
     */
    IInterstitial DEFAULT = new IInterstitial() {
        // DEFAULT does nothing on load, so it never becomes loaded, and isLoaded and show always
        // return false.
        @Override
        public void load() {

        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public boolean show(boolean force) {
            return false;
        }
    };
}
