/*
 * Single video data for a list item: title, title audio, id, cover and opened flag.
 */
package com.jalnoren.plugin.packmanager.data;

public class VideoInfo extends BaseInfo {
    public String title;
    public String titleAudio;
    public String videoID;// 视频id
    public String imageUrl;
    public boolean isOpened;
}
