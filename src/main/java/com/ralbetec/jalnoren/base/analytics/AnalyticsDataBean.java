/*
 * Mutable holder for one analytics event, passed whole to the recordEvent(AnalyticsDataBean)
 * methods of the analytics interfaces. Fields are plain get and set pairs with no validation, and
 * source is a path of names that can also be set from one string.
 */
package com.ralbetec.jalnoren.base.analytics;

import java.util.Map;

/**
 * One analytics event: its name, the path it was raised from, optional timing and custom extras.
 */
public class AnalyticsDataBean {
    private String eventName;
    private String[] source;
    /**
     * Times are raw longs; no unit is fixed by this class.
     */
    private long createTime;
    private long playTime;
    private Map<String, String> customExtras;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String[] getSource() {
        return source;
    }

    public void setSource(String[] source) {
        this.source = source;
    }

    public void setSource(String source) {
        // A null string clears the path rather than storing a one-element array that holds null.
        this.source = source == null ? null : new String[]{source};
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public Map<String, String> getCustomExtras() {
        return customExtras;
    }

    public void setCustomExtras(Map<String, String> customExtras) {
        this.customExtras = customExtras;
    }
}
