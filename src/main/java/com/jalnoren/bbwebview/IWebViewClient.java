/*
 * Receives page-load events from an IBaseWebView. Each callback is given the view that raised the
 * event, so one client can serve several views.
 */
package com.jalnoren.bbwebview;

import android.graphics.Bitmap;

/**
 * 页面加载回调
 */
public interface IWebViewClient {

    boolean shouldOverrideUrlLoading(IBaseWebView webView, String url);

    void onPageStarted(IBaseWebView webView, String url, Bitmap favicon);

    void onPageFinished(IBaseWebView webView, String url);

    void onReceivedError(IBaseWebView webView, int errorCode, String description, String failingUrl);

    void onReceivedSslError(IBaseWebView webView);
}
