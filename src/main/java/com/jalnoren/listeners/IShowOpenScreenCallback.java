package com.jalnoren.listeners;

/**
 * 展示开屏广告回调接口
 */
public interface IShowOpenScreenCallback extends IPreloadOpenScreenCallback {
    /**
     * 开屏广告成功创建并展示
     * type:广告类型
     */
    void onCreate(String type);
    /**
     * 开屏广告点击 type:广告类型
     */
    void onClick(String type);
    /**
     * 开屏广告跳过 type:广告类型
     */
    void onDismissed(String type);
    /**
     * 本次开屏广告播放完毕正常结束
     *
     * @param type
     */
    void onPass(String type);

    /**
     * * 跳转到其他互动页面
     *
     * @param type
     */
    void onLeaveApp(String type);
}
