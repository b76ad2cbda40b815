/*
 * Receives page progress and title updates from an IBaseWebView, along with its requests to choose
 * files.
 */
package com.jalnoren.bbwebview;

/**
 * 页面进度、标题与文件选择回调
 */
public interface IWebViewChromClient {

    void onProgressChanged(IBaseWebView webView, int newProgress);

    void onReceivedTitle(IBaseWebView webView, String title);

    /**
     * 页面请求选择文件；结果经 {@link IBaseWebView#upload} 或 {@link IBaseWebView#cancelUpload} 交回
     */
    void openFileChooser();
}
