/*
 * A holder with getters only. Its three fields have no setters here, so they keep null and 0
 * unless filled from outside by reflection.
 */
package com.jalnoren.plugin.rest.bean;

/**
 * A story app recommended on the rest screen: its app key (and the key of its OPPO-store build)
 * and the time its picture was last updated.
 */
public class StoryAppBean {

    private String appKey;
    private String oppoAppKey;
    private long updateTime;

    public String getAppKey() {
        return appKey;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
