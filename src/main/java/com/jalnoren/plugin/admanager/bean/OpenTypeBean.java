/*
 * Gson model of the ad switch response: a status plus data.media. The JSON keys download_state and
 * startup_click_full_state map onto the two media fields through @SerializedName. Fields have no
 * setters, since Gson fills them through reflection.
 */
package com.jalnoren.plugin.admanager.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 广告开关接口返回数据
 */
public class OpenTypeBean {

    private String status;

    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MediaBean media;

        public MediaBean getMedia() {
            return media;
        }

        public static class MediaBean {

            /**
             * 下载方式开关
             */
            @SerializedName("download_state")
            private String donwloadType;

            /**
             * 开屏点击是否全屏
             */
            @SerializedName("startup_click_full_state")
            public String startupClickFullState;

            /**
             * Returns the download_state value, or null when the key was absent.
             */
            public String getDonwloadType() {
                return donwloadType;
            }
        }
    }
}
