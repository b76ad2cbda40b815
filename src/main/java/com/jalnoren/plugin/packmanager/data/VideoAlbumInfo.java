/*
 * Album data for a list item: title, title audio, id, cover, finished flag and video count.
 */
package com.jalnoren.plugin.packmanager.data;

public class VideoAlbumInfo extends BaseInfo {
    public String title;
    public String titleAudio;
    public String albumID;// id
    public String imageUrl;
    public boolean isOpened = false;
    public boolean isCompleted;// 连载状态 1是完结
    public int mediaCount;// 合集里视频数量
}
