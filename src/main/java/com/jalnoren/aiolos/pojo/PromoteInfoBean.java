/*
 * Mutable holder for four text values: virtualChannel, clickTime, installCompleteTime and trackId.
 * Every field starts null, and each setter stores what it is given without parsing or checking.
 * The two times are kept as text, so their format is whatever the code filling the bean supplies.
 */
package com.jalnoren.aiolos.pojo;

/**
 * Huawei promotion data sent with the device init report.
 */
public class PromoteInfoBean {
    private String virtualChannel;
    private String clickTime;
    private String installCompleteTime;
    private String trackId;

    public String getVirtualChannel() {
        return virtualChannel;
    }

    public void setVirtualChannel(String virtualChannel) {
        this.virtualChannel = virtualChannel;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public String getInstallCompleteTime() {
        return installCompleteTime;
    }

    public void setInstallCompleteTime(String installCompleteTime) {
        this.installCompleteTime = installCompleteTime;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

}
