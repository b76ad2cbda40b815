/*
 * Base class for ad adapters. A caller passes its config and a callback to init, which registers
 * the callback once and hands loading to the subclass's no-argument init. Load results go to every
 * registered callback, and a failure then drops them all. The callback given to show receives the
 * show, click, close and statistics events. Each close event ends in destroy, which asks the other
 * registered callbacks to re-init their ad lists and then clears all of them.
 */
package com.jalnoren.helper;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IAdvertising;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告适配器基类
 */
public abstract class BaseAdvertisingAdapter {

    /**
     * 注册监听列表
     */
    public List<IAdvertising.Callback> mCallbackList = new ArrayList<>();
    /**
     * 是否正在加载广告
     */
    public boolean isLoading = false;

    /**
     * 广告配置数据
     */
    public AdConfigItemBean mData;

    /**
     * 传递的回调
     */
    private IAdvertising.Callback mCallback;

    /**
     * 开始加载广告
     *
     * @param data     广告配置
     * @param callback 回调
     */
    public void init(AdConfigItemBean data, IAdvertising.Callback callback) {
        // Overwritten on each call, so every later event reports the most recent config.
        mData = data;
        // The contains check keeps a callback from being registered twice, so repeated init calls
        // from one caller don't double its load notifications.
        if (!mCallbackList.contains(callback)) {
            mCallbackList.add(callback);
        }
        init();
    }

    public abstract void init();

    /**
     * 移除注册的回调
     */
    public void removeCallback(AdConfigItemBean bean, IAdvertising.Callback callback) {
        mCallbackList.remove(callback);
    }

    /**
     * 加载成功
     */
    public void loadSuccess() {
        // Cleared before the listeners run, so the adapter already reads as idle while they are
        // notified.
        isLoading = false;
        for (IAdvertising.Callback listener : mCallbackList) {
            listener.loadSuccess(mData);
        }
    }

    /**
     * 加载失败
     */
    public void loadFailure(String msg) {
        isLoading = false;
        for (IAdvertising.Callback listener : mCallbackList) {
            listener.loadFailure(mData, msg);
        }
        // After a failure no callback stays registered, so a caller must call init again to hear
        // about the next result.
        mCallbackList.clear();
        mCallback = null;
    }

    /**
     * 发送统计 key
     */
    public void sendUmAdKey(String key) {
        if (mCallback != null) {
            mCallback.sendUmAdKey(mData, key);
        }
    }

    public void destroy(){
        for (IAdvertising.Callback listener : mCallbackList) {
            // The showing callback hears the close through its own sendClose call, so only the
            // other registrants are asked to rebuild their ad lists.
            if (listener == mCallback) {
                continue;
            }
            listener.initAdList();
        }
        mCallbackList.clear();
        mCallback = null;
    }

    /**
     * 判断是否加载成功
     *
     * @return 是否加载成功
     */
    public abstract boolean isLoaded();

    /**
     * 展示广告
     *
     * @param callback 回调监听
     * @return 是否展示成功
     */
    public boolean show(IAdvertising.Callback callback) {
        // Records the display callback that the send methods use; in this base class nothing is
        // shown and false is returned.
        mCallback = callback;
        return false;
    }

    /**
     * 激励视频各情况下的回调
     */

    public void sendShowRv() {
        if (mCallback != null) {
            // 显示
            mCallback.sendShowRv(mData);
        }
    }

    public void sendCloseRv(boolean isComplete) {
        if (mCallback != null) {
            // 关闭(是否完整播放完成)
            mCallback.sendCloseRv(mData,isComplete);
        }
        // Runs even when no display callback is set, so every close clears the registrations.
        destroy();
    }

    public void sendClickRv() {
        if (mCallback != null) {
            // 点击
            mCallback.sendClickRv(mData);
        }
    }

    /**
     * 插屏各情况下的回调
     */

    public void sendShowIn() {
        if (mCallback != null) {
            // 显示
            mCallback.sendShowIn(mData);
        }
    }

    public void sendCloseIn() {
        if (mCallback != null) {
            // 关闭
            mCallback.sendCloseIn(mData);
        }
        destroy();
    }

    public void sendClickIn() {
        if (mCallback != null) {
            // 点击
            mCallback.sendClickIn(mData);
        }
    }

    /**
     * 浮窗各情况下的回调
     */

    public void sendShowUn() {
        if (mCallback != null) {
            // 显示
            mCallback.sendShowUn(mData);
        }
    }

    public void sendCloseUn() {
        if (mCallback != null) {
            // 关闭
            mCallback.sendCloseUn(mData);
        }
        destroy();
    }

    public void sendClickUn() {
        if (mCallback != null) {
            // 点击
            mCallback.sendClickUn(mData);
        }
    }
}
