package com.jalnoren.plugins.interfaces;

/**
 * Describe：开屏视频组件
 */
public interface IVideoView {

    /**
     * 播放盒子动画
     *
     * @param filePath 视频文件路径
     */
    void playBoxMovie(String filePath);
}
