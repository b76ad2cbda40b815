/*
 * Carries one download request's parameters, made by a create factory and refined with chained
 * setters. The URL and target path are fixed at creation. Type, icon, priority, extra data and the
 * re-download flag can be changed afterwards.
 */
package com.ralbetec.jalnoren.download.core;

import com.ralbetec.jalnoren.download.helper.DefaultDownloadHelper;

/**
 * 下载配置：一次下载请求的参数
 */
public class DownloadConfig<T> {
    private String type;
    private String url;
    private String filePath;
    private String icon;
    private int priority;
    private String extraInfoStr;
    /**
     * True unless it is turned off with setReDownload(false).
     */
    private boolean reDownload = true;
    /**
     * Typed extra data kept beside its string form in extraInfoStr; the two are set independently
     * and are not kept in step.
     */
    private T extraInfo;

    public static <T> DownloadConfig<T> create(String url) {
        // Uses the default type and a null file path.
        return create(DefaultDownloadHelper.FILE_TYPE, url, null);
    }

    public static <T> DownloadConfig<T> create(String url, String filePath) {
        return create(DefaultDownloadHelper.FILE_TYPE, url, filePath);
    }

    /**
     * No argument is checked: nulls are stored as given, and T is inferred at the call site.
     */
    public static <T> DownloadConfig<T> create(String type, String url, String filePath) {
        DownloadConfig<T> config = new DownloadConfig<>();
        config.type = type;
        config.url = url;
        config.filePath = filePath;
        return config;
    }

    public String getType() {
        return type;
    }

    public DownloadConfig<T> setType(String type) {
        this.type = type;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIcon() {
        return icon;
    }

    public DownloadConfig<T> setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public DownloadConfig<T> setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public String getExtraInfoStr() {
        return extraInfoStr;
    }

    public DownloadConfig<T> setExtraInfoStr(String extraInfoStr) {
        this.extraInfoStr = extraInfoStr;
        return this;
    }

    public T getExtraInfo() {
        return extraInfo;
    }

    public DownloadConfig<T> setExtraInfo(T extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public boolean isReDownload() {
        return reDownload;
    }

    public DownloadConfig<T> setReDownload(boolean reDownload) {
        this.reDownload = reDownload;
        return this;
    }
}
