/*
 * Pairs a video path with a timestamp; getVideoPath compares that timestamp with the downloaded
 * video's update time.
 */
package com.jalnoren.plugin.videoview.bean;

public class VideoDataBean {
    public String path;
    public long timeStamp;

    public VideoDataBean(String path, long timeStamp) {
        this.path = path;
        this.timeStamp = timeStamp;
    }
}
