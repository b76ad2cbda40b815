/*
 * Plugin contract with one call, showAd, that takes and returns nothing.
 */
package com.jalnoren.plugins.interfaces;

public interface IJPushAd {

    /**
     * 显示极光广告
     */
    void showAd();

}
