/*
 * Own-promotion ads, each kind selected by weMediaType for loading, checking and showing into a
 * container.
 */
package com.jalnoren.plugins.interfaces;

import android.view.ViewGroup;

/**
 * 自媒体（自有推广）广告
 */
public interface IAdSDKWeMedia {

    void loadWeMedia(int weMediaType, IWeMediaCallback callback);

    boolean isWeMediaLoaded(int weMediaType);

    void showWeMedia(int weMediaType, ViewGroup container);
}
