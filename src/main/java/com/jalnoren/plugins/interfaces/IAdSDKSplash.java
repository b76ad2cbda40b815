/*
 * Splash ad flow: loading reports through the polling listener, then the ad is shown into a root
 * view with an action listener. The host forwards resume, pause and destroy.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 开屏广告
 */
public interface IAdSDKSplash {

    /**
     * 预加载开屏广告
     */
    void loadSplash(IADPollingRequestListener listener);

    boolean isSplashLoaded();

    void showSplash(ViewGroup rootView, BBADSplashActionListener listener);

    void splashOnResume(Activity activity);

    void splashOnPause(Activity activity);

    void splashOnDestroy(Activity activity);
}
