/*
 * Receives the bound data item and its real position on a tap.
 */
package com.ralbetec.jalnoren.autolayout.vpbanner.listener;

/**
 * A tap on a banner page.
 */
public interface OnBannerListener<T> {

    void onBannerClick(T data, int position);
}
