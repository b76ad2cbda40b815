/*
 * Gson model for the splash material list: the JSON array resList fills dataSet, and each
 * SplashBean entry carries a resource's id, name, type, URLs, probability and time window.
 */
package com.jalnoren.plugin.videoview.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describe：三方平台数据模型
 */
public class SplashDataBean {

    /**
     * Gson leaves this null when the response has no resList field, so it can be null as well as
     * empty.
     */
    @SerializedName("resList")
    private List<SplashBean> dataSet;


    public List<SplashBean> getDataSet() {
        return dataSet;
    }

    public void setDataSet(List<SplashBean> dataSet) {
        this.dataSet = dataSet;
    }

    //素材结构
    public static class SplashBean {
        private long endTime;
        private String picUrl;
        private Integer probability;
        private String resID;
        private String resName;
        private Integer resType;
        private String resUrl;
        private long startTime;

        public long getEndTime() {
            return endTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public Integer getProbability() {
            return probability;
        }

        public String getResID() {
            return resID;
        }

        public String getResName() {
            return resName;
        }

        public Integer getResType() {
            return resType;
        }

        public String getResUrl() {
            return resUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setProbability(Integer probability) {
            this.probability = probability;
        }

        public void setResID(String resID) {
            this.resID = resID;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public void setResType(Integer resType) {
            this.resType = resType;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

}
