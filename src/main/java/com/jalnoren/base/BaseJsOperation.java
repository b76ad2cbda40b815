/*
 * Native bridge object for web pages. Each @JavascriptInterface method can be called from page
 * script and forwards to a hook that the hosting screen supplies. The exception is openProtocol,
 * which runs the link through BBRoute tagged as a web caller and returns the route's result
 * string. The loading hooks default to doing nothing, while title, back, close and install state
 * must be provided.
 */
package com.jalnoren.base;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.jalnoren.bbmodule.system.route.BBRoute;

/**
 * The object a web page reaches as its native bridge: page control (back, close, loading) goes
 * to the hosting screen, protocol links go to {@link BBRoute} as platform "3" (web).
 */
public abstract class BaseJsOperation {

    /**
     * Platform tag for web callers; PlatformSystem lists the other tags.
     */
    private static final String PLATFORM_WEB = "3";

    protected final Context mContext;

    public BaseJsOperation(Context context) {
        mContext = context;
    }

    /**
     * 执行协议，如 jalnoren://classify/interface?json
     *
     * @return 协议结果 json
     */
    @JavascriptInterface
    public String openProtocol(String url) {
        return new BBRoute(PLATFORM_WEB).link(url).go();
    }

    /**
     * WebView invokes bridge methods on a worker thread, not the main thread, so hooks that touch
     * views have to move that work to the UI thread themselves.
     */
    @JavascriptInterface
    public void goBack() {
        goBackImpl();
    }

    @JavascriptInterface
    public boolean closePage() {
        return closePageImpl();
    }

    @JavascriptInterface
    public void startLoading() {
        startLoadingImpl();
    }

    @JavascriptInterface
    public void stopLoading() {
        stopLoadingImpl();
    }

    @JavascriptInterface
    public String getTitle() {
        return getWebTitle();
    }

    /**
     * 当前页面标题
     */
    protected abstract String getWebTitle();

    public abstract void goBackImpl();

    public abstract boolean closePageImpl();

    public void startLoadingImpl() {
    }

    public void stopLoadingImpl() {
    }

    /**
     * 支付结果回到页面
     */
    protected void updatePayResult(int status, String msg) {
    }

    /**
     * 应用安装状态回到页面
     */
    public abstract void updateInstallState(String id, String state);
}
