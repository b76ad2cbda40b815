package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Lifecycle of the message box ad: load, check cache, show, then close; onResume and onPause are
 * forwarded from the waiting page.
 */
public interface IAdRest {

    /**
     * 是否有消息盒子缓存
     *
     * @return true 有缓存
     * false 无缓存
     */
    boolean isAdRestLoaded();

    /**
     * 预缓存消息盒子
     */
    void loadAdRest();

    /**
     * 显示消息盒子
     */
    void showAdRest(ViewGroup adContainer, IWeMediaCallback callback);

    /**
     * 关闭消息盒子
     */
    void closeRest(Activity activity, boolean immediately);

    /**
     * 启动等待页 onResume
     */
    void restOnResume(Activity activity);

    /**
     * 启动等待页 onPause
     */
    void restOnPause(Activity activity);
}
