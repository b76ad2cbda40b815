/*
 * A video list entry filled from JSON through Gson's SerializedName keys, such as "video_id",
 * "img_l" and "pay_type". It also has two pay-type checks. id has no annotation, so its JSON key
 * is the field name itself.
 */
package com.jalnoren.plugin.videool.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 视频项
 */
public class VideoItemBean {

    /**
     * 免费
     */
    public static final int PAY_TYPE_FREE = 1;
    /**
     * 付费的
     */
    public static final int PAY_TYPE_CHARGE = 3;
    /**
     * Unannotated, so Gson reads it from the key "id"; the string videoId is a separate value.
     */
    private int id;
    @SerializedName("video_id")
    private String videoId;

    /**
     * The field keeps the spelling jobCtegory, and its getter and setter are named to match; the
     * JSON key is "job_category".
     */
    @SerializedName("job_category")
    private String jobCtegory;

    @SerializedName("standby_url")
    private String url;

    @SerializedName("ali_url")
    private String aliUrl;

    @SerializedName("video_name")
    private String videoName;

    @SerializedName("img_l")
    private String img;

    @SerializedName("pay_type")
    private int payType;

    @SerializedName("type")
    private int type;

    @SerializedName("tag")
    private String tag;

    @SerializedName("iqyid")
    private String iqyId;

    /**
     * Only PAY_TYPE_CHARGE (3) counts as not free. So 0, PAY_TYPE_FREE (1), 2 and any other value
     * return true, and a free-try item (2) is also free here.
     */
    public boolean isFree() {
        return payType != PAY_TYPE_CHARGE;
    }

    /**
     * Uses the literal 2, which has no constant of its own, unlike 1 and 3.
     */
    public boolean isFreeTry() {
        return payType == 2;
    }

    public int getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getJobCtegory() {
        return jobCtegory;
    }

    public String getUrl() {
        return url;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getImg() {
        return img;
    }

    public int getPayType() {
        return payType;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getIqyId() {
        return iqyId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setJobCtegory(String jobCtegory) {
        this.jobCtegory = jobCtegory;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIqyId(String iqyId) {
        this.iqyId = iqyId;
    }
}
