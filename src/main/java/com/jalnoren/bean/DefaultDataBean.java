/*
 * Pairs the image of a bundled recommendation with the appKey of the app it promotes. Both are
 * plain strings with no checks.
 */
package com.jalnoren.bean;

/**
 * 内置（assets）的一条默认推荐广告
 */
public class DefaultDataBean {

    private String appKey;
    private String image;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
