package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Describe：激励视频接口
 */
public interface IRewardedVideo {

    /**
     * 返回是否正在播放激励视频
     *
     * @return true 正在播放
     * false 不是正在播放
     */
    boolean isPlayRewardedVideo();

    /**
     * 播放激励视频广告
     */
    void playRewardedVideo();

    /**
     * 返回激励视频是否开启
     *
     * @return true 开启
     * false 关闭
     */
    boolean isRewardVideoOpened();

    /**
     * 重新加载
     */
    void reLoad();

    /**
     * Takes the rewarded video ad config list; getRewardedVideoAdList returns it.
     */
    void initRewardedVideoAd(List<AdConfigItemBean> adConfigBeanList);

    /**
     * 返回激励视频加载失败原因
     *
     * @return 失败原因
     */
    String getLoadFailedMsg();

    /**
     * 激励视频加载成功且还没开始播放，点开孩子中心会直接显示这个弹框
     */
    boolean hasChangeToLoad();

    /**
     * 非用户行为，播放次数累计函数
     */
    void addShowTime();

    /**
     * Config list set by initRewardedVideoAd.
     */
    List<AdConfigItemBean> getRewardedVideoAdList();

}
