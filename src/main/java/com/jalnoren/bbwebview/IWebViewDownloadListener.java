/*
 * Receives a download request raised by a page, together with its HTTP details.
 */
package com.jalnoren.bbwebview;

/**
 * 页面发起下载
 */
public interface IWebViewDownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
