/*
 * Pairs an app key with an integer state; getAppKey returns an empty string in place of a null
 * key, while state is returned as stored.
 */
package com.jalnoren.bean;

public class WeMediaCallbackInfo {

    private String appKey;

    private int state;

    public WeMediaCallbackInfo(String appKey, int state) {
        this.appKey = appKey;
        this.state = state;
    }

    public String getAppKey() {
        return appKey == null ? "" : appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
