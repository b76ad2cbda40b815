/*
 * Gson model whose audio and category fields map from JSON keys of the same names; the getters
 * return an empty string instead of null, so callers need no null check.
 */
package com.jalnoren.plugin.rest.bean;

import com.google.gson.annotations.SerializedName;

public class StoryAudioBean {
    /**
     * 音频链接
     */
    @SerializedName("audio")
    private String audio;
    /**
     * 类型分类
     */
    @SerializedName("category")
    private String category;

    public String getAudio() {
        return audio == null ? "" : audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getCategory() {
        return category == null ? "" : category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
