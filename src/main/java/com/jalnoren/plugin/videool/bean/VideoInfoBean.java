/*
 * Video address data read from JSON through Gson's SerializedName keys. Each field's key differs
 * from its Java name, for example "standby_url" fills url, which getUrl returns, so renaming a
 * field is safe but changing a key is not.
 */
package com.jalnoren.plugin.videool.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: 视频属性
 */
public class VideoInfoBean {
    @SerializedName("standby_url")
    private String url;

    @SerializedName("ali_url")
    private String aliUrl;

    /**
     * May be null when the JSON has no "video_list" key; the getter returns the stored list with
     * no copy.
     */
    @SerializedName("video_list")
    private List<String> videoList;

    @SerializedName("iqyid")
    private String iqyId;

    public String getUrl() {
        return url;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public String getIqyId() {
        return iqyId;
    }

    public void setIqyId(String iqyId) {
        this.iqyId = iqyId;
    }
}
