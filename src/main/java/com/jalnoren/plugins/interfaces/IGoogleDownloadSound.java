package com.jalnoren.plugins.interfaces;

/**
 * Describe：谷歌版下载的游戏音频
 */
public interface IGoogleDownloadSound {

    /**
     * 游戏音频所在路径
     */
    String gameGetSoundPath();
}
