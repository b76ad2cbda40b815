/*
 * Holds an install file's url, app key and app name, all fixed at construction.
 */
package com.jalnoren.utils.downloadutils;

import com.jalnoren.bean.OpenAppBean;

/**
 * An app install file to be fetched by the system download manager.
 */
public class SystemDownloadInfo {
    private final String url;
    private final String appKey;
    private final String appName;

    public SystemDownloadInfo(String url, String appKey, String appName) {
        this.url = url;
        this.appKey = appKey;
        this.appName = appName;
    }

    /**
     * Each call returns a new OpenAppBean that carries the three stored values.
     */
    public OpenAppBean getOpenAppBean() {
        OpenAppBean bean = new OpenAppBean();
        bean.url = url;
        bean.appKey = appKey;
        bean.appName = appName;
        return bean;
    }
}
