/*
 * Exposes one shared init helper; callers configure it through BBOkDownload.init(), then call
 * commit().
 */
package com.ralbetec.jalnoren.download.okdownload;

/**
 * OkDownload入口类，通过它控制OkDownload内部的一些初始化操作，
 * 具体方法需要参阅{@link BBOkDownloadInitHelper}
 */
public class BBOkDownload {
    public static BBOkDownloadInitHelper downloadInitHelper = new BBOkDownloadInitHelper();

    public static BBOkDownloadInitHelper init() {
        return downloadInitHelper;
    }
}
