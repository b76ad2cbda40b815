/*
 * Splash video facade: hands a box animation file path to the video view module and does nothing
 * when that module is absent.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IVideoView;

/**
 * Describe：开屏视频门面类
 */
public class VideoViewPao extends BasePao {

    public static void playBoxMovie(String filePath) {
        IVideoView plugin = getPlugin(AppModuleName.VideoView);
        if (plugin != null) {
            plugin.playBoxMovie(filePath);
        }
    }
}
