/*
 * Declares what the app needs from a web view, so callers can load pages, drive history and
 * lifecycle, inject JS objects and answer file choosers without touching the engine's own types.
 * Page events come back through the three callbacks installed by the setters, and each callback is
 * handed this interface rather than the engine's view.
 */
package com.jalnoren.bbwebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.Map;

/**
 * A web view behind the app's own client, chrome-client and download callbacks, so that the
 * engine behind it can be swapped.
 */
public interface IBaseWebView {

    /**
     * 用于加入布局的 View
     */
    View getWebView();

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> headers);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void reload();

    void stopLoading();

    void destroy();

    void onResume();

    void onPause();

    boolean webViewCanGoBack();

    void webViewGoBack();

    /**
     * 给页面 JS 注入对象
     */
    void addJsInterface(Object object, String name);

    void setBBWebViewClient(IWebViewClient client);

    void setBBWebChromeClient(IWebViewChromClient client);

    void setBBDownloadLintener(IWebViewDownloadListener listener);

    void setDefaultVideoPoster(Bitmap poster);

    /**
     * 把选择的文件交给页面的文件选择框
     */
    void upload(Uri[] uris);

    /**
     * 取消页面的文件选择
     */
    void cancelUpload();
}
