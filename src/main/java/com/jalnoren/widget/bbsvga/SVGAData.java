/*
 * Holds one playback stage for BBSVGAImageView: a frame range, a repeat count the view decrements
 * as it plays, and a first-start flag.
 */
package com.jalnoren.widget.bbsvga;

/**
 * 描述：SVGA 播放的数据
 */
public class SVGAData {

    public String name;
    public int startFrame;
    public int endFrame;
    /**
     * 重复几次	等于 0 表示播放完就结束 等于 -1 表示一直重复
     */
    public int repeatTimes;
    boolean isFirstStart = true;

    public SVGAData(String name, int startFrame, int endFrame, int repeatTimes) {
        this.name = name;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.repeatTimes = repeatTimes;
    }

}
