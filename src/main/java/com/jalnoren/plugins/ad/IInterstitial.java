package com.jalnoren.plugins.ad;

/**
 * 插屏广告
 * Java interface so that Kotlin callers may read isLoaded as a property while implementations
 * override isLoaded().
 */
public interface IInterstitial {

    /**
     * 加载插屏广告
     */
    void load();

    /**
     * 是否已经加载完成
     */
    boolean isLoaded();

    /**
     * 展示插屏广告
     * @param force 是否展示Loading页
     * @return 是否展示
     */
    boolean show(boolean force);

    /**
     * 代理的默认实现区域，用于插屏未添加时的 strop 功能，不做任何动作。
     */
    IInterstitial DEFAULT = new IInterstitial() {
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
