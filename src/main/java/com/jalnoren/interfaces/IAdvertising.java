/*
 * Lets every ad plugin be driven in the same way. The caller asks isLoaded for a configured unit,
 * then calls show with a Callback that reports loading, analytics keys, and the show, close and
 * click events of each ad kind. Each callback carries the AdConfigItemBean it concerns, so one
 * Callback can serve many units.
 */
package com.jalnoren.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

/**
 * 广告插件通用接口
 */
public interface IAdvertising {

    /**
     * 是否加载成功
     *
     * @param data 广告配置
     */
    boolean isLoaded(AdConfigItemBean data);

    /**
     * 展示广告
     *
     * @param data     广告配置
     * @param callback 回调
     */
    void show(AdConfigItemBean data, Callback callback);

    /**
     * 广告各状态回调
     */
    interface Callback {

        void loadSuccess(AdConfigItemBean data);

        void loadFailure(AdConfigItemBean data, String msg);

        void sendUmAdKey(AdConfigItemBean data, String key);

        /**
         * 其它等待中的广告需要重新加载
         */
        void initAdList();

        /**
         * 激励视频
         */
        void sendShowRv(AdConfigItemBean data);

        void sendCloseRv(AdConfigItemBean data, boolean isComplete);

        void sendClickRv(AdConfigItemBean data);

        /**
         * 插屏
         */
        void sendShowIn(AdConfigItemBean data);

        void sendCloseIn(AdConfigItemBean data);

        void sendClickIn(AdConfigItemBean data);

        /**
         * 浮窗
         */
        void sendShowUn(AdConfigItemBean data);

        void sendCloseUn(AdConfigItemBean data);

        void sendClickUn(AdConfigItemBean data);
    }
}
