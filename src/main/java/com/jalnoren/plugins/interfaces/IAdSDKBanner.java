package com.jalnoren.plugins.interfaces;

/**
 * Banner control; removeBanner takes the same adType strings used when showing.
 */
public interface IAdSDKBanner {

    /**
     * Callers check this before showBanner.
     */
    boolean isCanLoadBanner();

    void showBanner(String adType);

    /**
     * Banner 移除方法
     *
     * @param adType 传值：over or exit
     */
    void removeBanner(String adType);

    void removeAllBanner();
}
