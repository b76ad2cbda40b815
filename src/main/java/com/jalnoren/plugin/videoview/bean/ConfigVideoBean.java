/*
 * Gson model for the start-video config stored under KEY, mapping the JSON fields anim and
 * timestmp, spelled that way, to its two strings.
 */
package com.jalnoren.plugin.videoview.bean;

import com.google.gson.annotations.SerializedName;

public class ConfigVideoBean {
    public static final String KEY = "matrix_startMV";
    @SerializedName("anim")
    private String anim;
    @SerializedName("timestmp")
    private String timeStamp;

    public String getAnim() {
        return anim;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAnim(String anim) {
        this.anim = anim;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
