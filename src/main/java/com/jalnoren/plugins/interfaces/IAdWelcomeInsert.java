package com.jalnoren.plugins.interfaces;

import android.app.Activity;

/**
 * Interstitial shown on the welcome page; audio is released separately through
 * welcomeInsertReleaseAudio after closing.
 */
public interface IAdWelcomeInsert {

    /**
     * 是否有插屏广告缓存（百度插屏 url）
     *
     * @return true 有缓存
     * false 无缓存
     */
    boolean isAdWelcomeInsertLoaded();

    /**
     * 显示插屏广告
     */
    void showAdWelcomeInsert(Activity activity);

    /**
     * 关闭插屏广告
     */
    void closeAdWelcomeInsert(Activity activity);

    /**
     * 启动等待页 onResume
     */
    void welcomeInsertOnResume(Activity activity);

    /**
     * 启动等待页 onPause
     */
    void welcomeInsertOnPause(Activity activity);

    /**
     * 启动等待页 audioRelease
     */
    void welcomeInsertReleaseAudio();

}
