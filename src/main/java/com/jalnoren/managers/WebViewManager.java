/*
 * A singleton factory builds SystemWebView, an IBaseWebView adapter around one
 * android.webkit.WebView. The constructor installs one WebViewClient and one WebChromeClient. They
 * forward page, error, progress, title and file chooser events to whichever IWebViewClient and
 * IWebViewChromClient were set last. Those clients may be set or replaced at any time, and events
 * that arrive while none is set are dropped. A file chooser callback waits in filePathCallback
 * between onShowFileChooser and upload, cancelUpload or destroy.
 */
package com.jalnoren.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.net.http.SslError;

import com.jalnoren.base.BaseJsOperation;
import com.jalnoren.bbwebview.IBaseWebView;
import com.jalnoren.bbwebview.IWebViewChromClient;
import com.jalnoren.bbwebview.IWebViewClient;
import com.jalnoren.bbwebview.IWebViewDownloadListener;

import java.util.Map;

/**
 * Creates the app's web views: a system WebView with JavaScript, DOM storage and file access,
 * whose page bridge is the given JS operation, registered as "activity".
 */
public class WebViewManager {

    /** Name under which a page reaches the native bridge (window.activity). */
    public static final String JS_INTERFACE_NAME = "activity";

    private static final WebViewManager INSTANCE = new WebViewManager();

    public static WebViewManager get() {
        return INSTANCE;
    }

    /**
     * The bridge is attached before the view is returned, so it exists before any page loads; a
     * null operation gives a view with no bridge.
     */
    public IBaseWebView createBaseWebView(Context context, BaseJsOperation jsOperation) {
        SystemWebView webView = new SystemWebView(context);
        if (jsOperation != null) {
            webView.addJsInterface(jsOperation, JS_INTERFACE_NAME);
        }
        return webView;
    }

    /**
     * IBaseWebView over android.webkit.WebView.
     */
    private static class SystemWebView implements IBaseWebView {

        /**
         * Created in the constructor and owned by this wrapper: getWebView hands it out for
         * layout, and destroy releases it.
         */
        private final WebView webView;
        private IWebViewClient client;
        private IWebViewChromClient chromeClient;
        /**
         * Holds a pending file chooser request, at most one at a time. upload, cancelUpload or
         * destroy answers it and clears it.
         */
        private ValueCallback<Uri[]> filePathCallback;
        private Bitmap videoPoster;

        @SuppressLint("SetJavaScriptEnabled")
        SystemWebView(Context context) {
            webView = new WebView(context);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // With no client set this returns false, so the WebView follows the link
                    // itself.
                    return client != null && client.shouldOverrideUrlLoading(SystemWebView.this, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (client != null) {
                        client.onPageStarted(SystemWebView.this, url, favicon);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (client != null) {
                        client.onPageFinished(SystemWebView.this, url);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Only main-frame failures are forwarded; a failed image or script inside the
                    // page is ignored. The system calls this overload only from API 23.
                    if (client != null && request.isForMainFrame()) {
                        client.onReceivedError(SystemWebView.this, error.getErrorCode(),
                                String.valueOf(error.getDescription()), request.getUrl().toString());
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The handler is always cancelled, so a page with a certificate error never
                    // loads; the client is told only afterwards.
                    handler.cancel();
                    if (client != null) {
                        client.onReceivedSslError(SystemWebView.this);
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (chromeClient != null) {
                        chromeClient.onProgressChanged(SystemWebView.this, newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (chromeClient != null) {
                        chromeClient.onReceivedTitle(SystemWebView.this, title);
                    }
                }

                @Override
                public Bitmap getDefaultVideoPoster() {
                    // A poster set through setDefaultVideoPoster replaces the system placeholder
                    // shown before a video plays.
                    return videoPoster != null ? videoPoster : super.getDefaultVideoPoster();
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                                 FileChooserParams params) {
                    // Returning false without keeping the callback tells the WebView that no
                    // chooser is shown.
                    if (chromeClient == null) {
                        return false;
                    }
                    // An earlier unanswered request is first answered with null, so only the
                    // newest callback is kept.
                    cancelUpload();
                    filePathCallback = callback;
                    chromeClient.openFileChooser();
                    // true means the callback is now held here and is answered later through
                    // upload or cancelUpload.
                    return true;
                }
            });
        }

        @Override
        public View getWebView() {
            return webView;
        }

        @Override
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        @Override
        public void loadUrl(String url, Map<String, String> headers) {
            webView.loadUrl(url, headers);
        }

        @Override
        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        @Override
        public void reload() {
            webView.reload();
        }

        @Override
        public void stopLoading() {
            webView.stopLoading();
        }

        @Override
        public void destroy() {
            // The pending chooser gets null before the WebView is destroyed; the wrapper must not
            // be used afterwards.
            cancelUpload();
            webView.stopLoading();
            webView.destroy();
        }

        @Override
        public void onResume() {
            webView.onResume();
        }

        @Override
        public void onPause() {
            webView.onPause();
        }

        @Override
        public boolean webViewCanGoBack() {
            return webView.canGoBack();
        }

        @Override
        public void webViewGoBack() {
            webView.goBack();
        }

        @SuppressLint("JavascriptInterface")
        @Override
        public void addJsInterface(Object object, String name) {
            // The object's annotated methods become reachable from page scripts as window.<name>,
            // starting with the next page load.
            webView.addJavascriptInterface(object, name);
        }

        @Override
        public void setBBWebViewClient(IWebViewClient client) {
            // Replaces the previous client; null stops forwarding and brings back default link
            // handling.
            this.client = client;
        }

        @Override
        public void setBBWebChromeClient(IWebViewChromClient client) {
            this.chromeClient = client;
        }

        @Override
        public void setBBDownloadLintener(final IWebViewDownloadListener listener) {
            // null removes the WebView's download listener; otherwise each download start is
            // passed on unchanged.
            if (listener == null) {
                webView.setDownloadListener(null);
                return;
            }
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            });
        }

        @Override
        public void setDefaultVideoPoster(Bitmap poster) {
            this.videoPoster = poster;
        }

        @Override
        public void upload(Uri[] uris) {
            // Delivers the chosen URIs once and clears the request; with no request pending, the
            // URIs are dropped.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uris);
                filePathCallback = null;
            }
        }

        @Override
        public void cancelUpload() {
            if (filePathCallback != null) {
                // null tells the WebView the choice was cancelled.
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }
}
