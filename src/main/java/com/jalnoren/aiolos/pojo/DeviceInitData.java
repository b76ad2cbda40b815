/*
 * Holds a single promote URL string with plain accessors; it is null until set.
 */
package com.jalnoren.aiolos.pojo;

/**
 * What the device init callback is told.
 */
public class DeviceInitData {
    private String promoteUrl;

    public String getPromoteUrl() {
        return promoteUrl;
    }

    public void setPromoteUrl(String promoteUrl) {
        this.promoteUrl = promoteUrl;
    }

}
