/*
 * Game sound path facade: asks the sound module for the path and returns its answer unchanged, so
 * callers must treat an empty string as no path.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IGoogleDownloadSound;

/**
 * Describe：谷歌版游戏音频门面类
 */
public class GoogleDownloadSoundPao extends BasePao {

    /**
     * @return 没有该组件时为 ""
     */
    public static String gameGetSoundPath() {
        IGoogleDownloadSound plugin = getPlugin(AppModuleName.GOOGLE_DOWNLOAD_SOUND);
        if (plugin == null) {
            return "";
        }
        return plugin.gameGetSoundPath();
    }
}
