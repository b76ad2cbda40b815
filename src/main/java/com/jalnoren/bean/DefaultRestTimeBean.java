/*
 * Fallback times for the overuse reminder, which Gson reads from the JSON keys every_use_time,
 * every_rest_time, sleep_time and getup_time.
 */
package com.jalnoren.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：超时提醒的兜底默认时间
 */
public class DefaultRestTimeBean {

    /**
     * All four values stay as strings, so any parsing, format or unit handling is left to the
     * caller.
     */
    @SerializedName("every_use_time")
    private String defaultUseTime;
    @SerializedName("every_rest_time")
    private String defaultRestTime;
    /**
     * The Java names differ from the JSON keys, so fields can be renamed freely as long as each
     * annotation is kept.
     */
    @SerializedName("sleep_time")
    private String defaultSleepTime;
    @SerializedName("getup_time")
    private String defaultWakeTime;

    public String getDefaultUseTime() {
        return defaultUseTime;
    }

    public void setDefaultUseTime(String defaultUseTime) {
        this.defaultUseTime = defaultUseTime;
    }

    public String getDefaultRestTime() {
        return defaultRestTime;
    }

    public void setDefaultRestTime(String defaultRestTime) {
        this.defaultRestTime = defaultRestTime;
    }

    public String getDefaultSleepTime() {
        return defaultSleepTime;
    }

    public void setDefaultSleepTime(String defaultSleepTime) {
        this.defaultSleepTime = defaultSleepTime;
    }

    public String getDefaultWakeTime() {
        return defaultWakeTime;
    }

    public void setDefaultWakeTime(String defaultWakeTime) {
        this.defaultWakeTime = defaultWakeTime;
    }
}
