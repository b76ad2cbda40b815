/*
 * Plain holder of the app key, channel, package name and version for the app part of an upload.
 * Each field has one getter and one setter, with no checks or defaults, so an unset field stays
 * null.
 */
package com.jalnoren.aiolos.pojo;

/**
 * App fields of an upload.
 */
public class AppBean {
    private String appkey;
    private String channel;
    private String packagename;
    private String version;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
