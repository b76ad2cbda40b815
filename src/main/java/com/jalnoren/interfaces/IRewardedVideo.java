package com.jalnoren.interfaces;

/**
 * 仅显示激励视频的平台时使用
 */
@SuppressWarnings("unused")
public interface IRewardedVideo {


    /**
     * 初始化广告
     *
     * @param appId    应用 ID
     * @param adId1    英文广告 ID
     * @param adId2    中文广告 ID
     * @param callback 回调
     */
    void initRv(Callback callback, String appId, String adId1, String adId2);

    /**
     * 判断激励视频是否加载
     *
     * @param language 语言标记
     */
    boolean isRvLoaded(String language);

    /**
     * 显示激励视频
     *
     * @param language 语言标记
     */
    void showRv(String language);

    /**
     * 检测激励视频加载情况中文加载成功英文失败可以显示中文
     *
     * @return 是否加载成功
     */
    boolean checkRv();

    /**
     * Every event carries placement and adType so one callback can serve several ad slots.
     */
    interface Callback {

        /**
         * 成功.
         *
         * @param placement placement
         * @param adType    adType
         */
        void loadSuccess(String placement, String adType);

        /**
         * 失败.
         *
         * @param placement placement
         * @param adType    adType
         * @param Msg       msg
         */
        void loadFailure(String placement, String adType, String Msg);

        /**
         * 展示广告的时候
         *
         * @param placement placement
         * @param adType    adType
         */
        void sendShow(String placement, String adType);

        /**
         * 广告关闭的时候
         *
         * @param placement placement
         * @param adType    adType
         * @param isFinish  是否完整播放完
         */
        void sendClose(String placement, String adType, boolean isFinish);

        /**
         * 广告点击的时候
         *
         * @param placement placement
         * @param adType    adType
         */
        void sendClick(String placement, String adType);

        /**
         * 会话丢失
         *
         * @param placement placement
         * @param adType    adType
         */
        void sendCancelAd(String placement, String adType);
    }
}
