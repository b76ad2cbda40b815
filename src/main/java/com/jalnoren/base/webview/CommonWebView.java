/*
 * Hosts a web view from WebViewManager inside a RelativeLayout, with an optional error overlay and
 * loading overlay stacked above it. Page start, finish and error callbacks switch those overlays
 * on and off. Links with a scheme not starting with "http", and all downloads, leave the page as
 * ACTION_VIEW launches. The host must forward onResume, onPause, onDestroy and onActivityResult.
 * onResume subscribes to four RxBus topics that can show overlays or call JavaScript functions in
 * the page, and onPause drops them. loadUrl remembers the last URL so that tapping the error
 * overlay retries it, and subclasses supply finish and may replace the error view, loading view,
 * video poster or JS bridge.
 */
package com.jalnoren.base.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalnoren.R;
import com.jalnoren.base.BaseJsOperation;
import com.jalnoren.bbwebview.IBaseWebView;
import com.jalnoren.bbwebview.IWebViewChromClient;
import com.jalnoren.bbwebview.IWebViewClient;
import com.jalnoren.bbwebview.IWebViewDownloadListener;
import com.jalnoren.bean.AsynchronousCallbackResultBean;
import com.jalnoren.managers.WebViewManager;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ShellCmdBuilder;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.WebData;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public abstract class CommonWebView extends RelativeLayout {

    /**
     * Created once in init and set to null by onDestroy; it may also be null if the factory
     * returned null, which is why nearly every method checks it first.
     */
    private IBaseWebView mIBaseWebView;
    /**
     * Shown on page errors and on the offline RxBus event; tapping it retries the last URL.
     */
    private View mErrorView;
    /**
     * Null unless a subclass overrides getLoadingView, in which case every show/hide call on it
     * does nothing.
     */
    private View mLoadingView;
    /**
     * Latest title reported by the chrome client, handed to the page bridge through getWebTitle.
     */
    private String mWebViewTitle;
    /**
     * Each subscription field doubles as a flag: null means not subscribed, so onResume subscribes
     * once and onPause unsubscribes and clears it.
     */
    private Subscription mOffLinePageObservable;
    private Subscription mLoadingPageObservable;

    private Subscription mParentVerifyObservable;
    private Subscription mCheckHasSubObservable;
    // 选择本地图片的请求码
    public static final int REQUEST_CODE_4_PICK_IMAGE = 1001;

    /**
     * Extra request headers, sent only while mAddHeader is true; a later addHeader with the same
     * key replaces the value.
     */
    private Map<String, String> mHeaders = new HashMap<>();
    private boolean mAddHeader;
    private String mUrl;

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        // init runs inside this constructor, so a subclass's overrides of getJsOperation,
        // getErrorView and getLoadingView are called before that subclass's own fields are
        // assigned.
        super(context, attrs);
        init();
        setFitsSystemWindows(true);
    }

    /**
     * 初始化WebView
     */
    private void init() {
        // The JS bridge is built here and passed to the factory, so getJsOperation must work at
        // construction time.
        mIBaseWebView = WebViewManager.get().createBaseWebView(getContext(), getJsOperation());
        if (mIBaseWebView != null) {
            View webView = mIBaseWebView.getWebView();
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Children are added as web view, then error view, then loading view, so later ones
            // draw on top: loading over error over page.
            addView(webView);
        }

        mErrorView = getErrorView();
        if (mErrorView != null) {
            addView(mErrorView);
        }

        mLoadingView = getLoadingView();
        if (mLoadingView != null) {
            addView(mLoadingView);
        }

        // Clients are attached only after the views exist because the callbacks toggle those
        // overlays.
        initWebView();
        initErrorView();

        addTestBtn();
    }

    private void initWebView() {
        initWebViewClient();
        initWebViewChromeClient();
        initWebViewDownloadListener();
        addGlobalForegroundChangeListener();
    }

    private void initErrorView() {
        if (mErrorView == null) return;
        mErrorView.setOnClickListener(v -> clickErrorView());
    }

    private void showLoadingLayout() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(VISIBLE);
        }
    }

    private void hideLoadingLayout() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    private void addTestBtn() {
        // The debug button is added only when the shared-preference flag is true; it is a 200x200
        // pixel button centered over the page that loads a fixed test route.
        if (SpUtil.getInstance().getBoolean("SP_WEBVIEW_ADD_TEST_ROUTE_BUTTON", false)) {
            Button button = new Button(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            button.setLayoutParams(params);
            button.setText("点击");
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIBaseWebView != null) {
                        mIBaseWebView.loadUrl("https://h5-test.example/combineVip/#/test");
                    }
                }
            });
            addView(button);
        }
    }

    private void initWebViewClient() {
        if (mIBaseWebView == null) return;
        mIBaseWebView.setBBWebViewClient(new IWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(IBaseWebView view, String url) {
                // Any URL not beginning with "http" (for example a tel: link) is handed to the
                // system, and true is returned so the web view does not try to load it itself.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        // When ShellCmdBuilder.isCmdStartActivity() is true, the same VIEW intent
                        // is launched through a shell command instead of Context.startActivity.
                        if (ShellCmdBuilder.isCmdStartActivity()) {
                            ShellCmdBuilder.get().setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setDataUri(url).execShellCmd();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // NEW_TASK lets startActivity succeed even when getContext() is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        // A failed launch, such as no app able to open the scheme, is only
                        // printed; the link still counts as handled.
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning false lets the web view load http and https pages itself.
                return false;
            }

            @Override
            public void onReceivedSslError(IBaseWebView view) {

            }

            @Override
            public void onPageFinished(IBaseWebView view, String url) {
                hideLoadingLayout();
            }

            @Override
            public void onPageStarted(IBaseWebView view, String url, Bitmap favicon) {
                showLoadingLayout();
            }

            @Override
            public void onReceivedError(IBaseWebView view, int errorCode, String description, String failingUrl) {
                // showErrorLayout also hides the loading overlay, so an error never leaves both
                // visible.
                showErrorLayout();
            }
        });
    }

    private void initWebViewChromeClient() {
        if (mIBaseWebView == null) return;
        // The poster comes from the overridable getDefaultVideoPoster, which returns null here.
        mIBaseWebView.setDefaultVideoPoster(getDefaultVideoPoster());
        mIBaseWebView.setBBWebChromeClient(new IWebViewChromClient() {
            @Override
            public void openFileChooser() {
                // The chooser is started for a result with REQUEST_CODE_4_PICK_IMAGE; the cast
                // means this view must sit in an Activity context, and the host Activity must pass
                // its result back to onActivityResult.
                Intent i = BBFileUtil.choosePicture();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Activity) getContext()).startActivityForResult(i, REQUEST_CODE_4_PICK_IMAGE);
            }

            @Override
            public void onProgressChanged(IBaseWebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(IBaseWebView view, String title) {
                mWebViewTitle = title;
            }
        });
    }

    private void initWebViewDownloadListener() {
        if (mIBaseWebView == null) return;
        mIBaseWebView.setBBDownloadLintener(new IWebViewDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads are never handled in-app; the URL goes to the system viewer by the
                // same two routes as links, but here a failed launch is not caught.
                if (ShellCmdBuilder.isCmdStartActivity()) {
                    ShellCmdBuilder.get().setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setDataUri(url).execShellCmd();
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    /**
     * Returns null if inflation fails, leaving no error overlay; showErrorLayout then only hides
     * the loading view.
     */
    protected View getErrorView() {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_default_webview_error, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected View getLoadingView() {
        return null;
    }

    protected BaseJsOperation getJsOperation() {
        return new JsOperation(getContext());
    }

    /**
     * Bridge whose methods are called from page script and routed back into this view.
     */
    class JsOperation extends BaseJsOperation {

        JsOperation(Context context) {
            super(context);
        }

        @Override
        public void goBackImpl() {
            // Back navigation is posted through UIUtil.postTaskSafely rather than run directly.
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    CommonWebView.this.goBack();
                }
            });
        }

        @Override
        public boolean closePageImpl() {
            // Closing always reports success once the subclass's finish has been called.
            CommonWebView.this.finish();
            return true;
        }

        @Override
        public void startLoadingImpl() {
            showLoadingLayout();
        }

        @Override
        public void stopLoadingImpl() {
            hideLoadingLayout();
        }

        @Override
        protected String getWebTitle() {
            return mWebViewTitle;
        }

        /**
         * After the base handling, calls the page's global updatePayResult on the UI thread with
         * both values as quoted strings; status 1 and msg "ok" load
         * javascript:updatePayResult('1','ok').
         */
        @Override
        protected void updatePayResult(int status, String msg) {
            super.updatePayResult(status, msg);
            UIUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BBLogUtil.e("javascript:updatePayResult(" + "'" + status + "'" + "," + "'" + msg + "'" + ")");
                    if (mIBaseWebView == null) return;
                    try {
                        mIBaseWebView.loadUrl("javascript:updatePayResult(" + "'" + status + "'" + "," + "'" + msg + "'" + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void updateInstallState(String url, String params) {

        }
    }

    /**
     * Called when the page asks to close; the subclass decides what closing means.
     */
    protected abstract void finish();

    /**
     * Returns true only when a history step was taken, so a host can treat false as "close
     * instead"; the error overlay is hidden because an earlier page is now showing.
     */
    public boolean goBack() {
        if (mIBaseWebView == null) return false;
        if (mIBaseWebView.webViewCanGoBack()) {
            mIBaseWebView.webViewGoBack();
            hideErrorLayout();
            return true;
        }
        return false;
    }

    /**
     * 显示错误布局
     */
    public void showErrorLayout() {
        hideLoadingLayout();
        if (mErrorView == null) return;
        mErrorView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏错误布局
     */
    public void hideErrorLayout() {
        if (mErrorView == null) return;
        mErrorView.setVisibility(GONE);
    }

    /**
     * 单击自定义错误布局
     */
    private void clickErrorView() {
        // With no network the overlay stays and a toast asks the user to check settings; otherwise
        // loadUrl(null) reloads the remembered mUrl.
        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort(getContext().getString(R.string.setting_net));
            return;
        }
        loadUrl(null);
    }

    // 添加Url请求头
    public void openHeader(boolean isOpen) {
        mAddHeader = isOpen;
    }

    public void loadUrl(String url) {
        if (mIBaseWebView == null) return;
        if (TextUtils.isEmpty(url)) {
            url = mUrl;
        }
        if (TextUtils.isEmpty(url)) {
            if (BBHelper.isDebug()) {
                ToastUtil.showToastShort("Url地址为空");
            }
            return;
        }
        mUrl = url;
        if (!TextUtils.isEmpty(url)) {
            hideErrorLayout();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            // Headers go through WebData, and its getUrl and getHeaders supply both arguments.
            if (mAddHeader) {
                WebData webData = new WebData(url, mHeaders);
                mIBaseWebView.loadUrl(webData.getUrl(), webData.getHeaders());
            } else {
                mIBaseWebView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Each register method checks its field first, so repeated onResume calls never stack
     * duplicate subscriptions.
     */
    public void onResume() {
        registerParentVerifyObservable();
        registerOffLinePageObservable();
        registerLoadingPageObservable();
        registerCheckHasSubObservable();
    }

    private void registerLoadingPageObservable() {
        if (mLoadingPageObservable == null) {
            // true shows the loading overlay; false hides it only when it is a BBLoadingLayout, so
            // any other loading view stays visible on a false event.
            mLoadingPageObservable = RxBus.get().autoUnRegister("WEBVIEW_LOADING_LOGIC", boolean.class).subscribe(aBoolean -> {
                if (aBoolean) {
                    showLoadingPage();
                } else {
                    hideLoadingPage();
                }
            });
        }
    }

    private void hideLoadingPage() {
        if (mLoadingView != null && mLoadingView instanceof BBLoadingLayout) {
            ((BBLoadingLayout) mLoadingView).hideLoading();
        }
    }

    private void showLoadingPage() {
        showLoadingLayout();
    }

    private void registerOffLinePageObservable() {
        if (mOffLinePageObservable == null) {
            // Only true acts, showing the error overlay; false events are ignored.
            mOffLinePageObservable = RxBus.get().autoUnRegister("WEBVIEW_SHOW_OFFLINE", boolean.class).subscribe(aBoolean -> {
                if (aBoolean) {
                    showOffLinePage();
                }
            });
        }
    }

    private void showOffLinePage() {
        showErrorLayout();
    }

    /**
     * 注册网页家长验证监听
     */
    private void registerParentVerifyObservable() {
        if (mParentVerifyObservable == null) {
            // The payload is JSON read into AsynchronousCallbackResultBean, and the named page
            // function is called with the result as one quoted string: callMethodName "onVerify"
            // with result "1" loads javascript:onVerify('1').
            mParentVerifyObservable = RxBus.get().autoUnRegister("WEBVIEW_PARENT_VERIFY", String.class).subscribe(s -> {
                BBLogUtil.webView("registerParentVerifyObservable");
                if (mIBaseWebView != null) {
                    BBLogUtil.webView(s);
                    AsynchronousCallbackResultBean asynchronousCallbackResultBean = new Gson().fromJson(s, AsynchronousCallbackResultBean.class);
                    // Without a method name nothing is sent to the page and only a log line is
                    // written.
                    if (asynchronousCallbackResultBean != null && !TextUtils.isEmpty(asynchronousCallbackResultBean.getCallMethodName())) {
                        String loadUrl = "javascript:" + asynchronousCallbackResultBean.getCallMethodName() + "('" + asynchronousCallbackResultBean.getResult() + "')";
                        mIBaseWebView.loadUrl(loadUrl);
                    } else {
                        BBLogUtil.webView("registerParentVerifyObservable getCallMethodName error");
                    }
                }
            });
        }
    }

    /**
     * 注册网页检测是否有订阅关系监听
     */
    private void registerCheckHasSubObservable() {
        if (mCheckHasSubObservable == null) {
            // Same callback path as the parent-verify topic, on its own topic and subscription.
            mCheckHasSubObservable = RxBus.get().autoUnRegister("WEBVIEW_CHECK_HAS_SUB", String.class).subscribe(s -> {
                BBLogUtil.webView("registerCheckHasSubObservable");
                if (mIBaseWebView != null) {
                    BBLogUtil.webView(s);
                    AsynchronousCallbackResultBean asynchronousCallbackResultBean = new Gson().fromJson(s, AsynchronousCallbackResultBean.class);
                    if (asynchronousCallbackResultBean != null && !TextUtils.isEmpty(asynchronousCallbackResultBean.getCallMethodName())) {
                        String loadUrl = "javascript:" + asynchronousCallbackResultBean.getCallMethodName() + "('" + asynchronousCallbackResultBean.getResult() + "')";
                        mIBaseWebView.loadUrl(loadUrl);
                    } else {
                        BBLogUtil.webView("registerCheckHasSubObservable getCallMethodName error");
                    }
                }
            });
        }
    }

    /**
     * 反注册网页检测是否有订阅关系监听
     */
    private void unregisterCheckHasSubObservable() {
        if (mCheckHasSubObservable != null) {
            mCheckHasSubObservable.unsubscribe();
            mCheckHasSubObservable = null;
        }
    }

    /**
     * Dropping all four subscriptions means events posted while paused never reach this view;
     * media playback is then paused through WebViewMediaPlayerUtil.
     */
    public void onPause() {
        unregisterParentVerifyObservable();
        unregisterOffLinePageObservable();
        unregisterLoadingPageObservable();
        unregisterCheckHasSubObservable();

        WebViewMediaPlayerUtil.get().onPause();
    }

    private void unregisterOffLinePageObservable() {
        if (mOffLinePageObservable != null) {
            mOffLinePageObservable.unsubscribe();
            mOffLinePageObservable = null;
        }
    }

    private void unregisterLoadingPageObservable() {
        if (mLoadingPageObservable != null) {
            mLoadingPageObservable.unsubscribe();
            mLoadingPageObservable = null;
        }
    }

    /**
     * 反注册网页家长验证监听
     */
    private void unregisterParentVerifyObservable() {
        if (mParentVerifyObservable != null) {
            mParentVerifyObservable.unsubscribe();
            mParentVerifyObservable = null;
        }
    }

    public void onDestroy() {
        // Children are removed before the web view is destroyed; afterwards mIBaseWebView is null,
        // so every later call on this view returns early.
        if (mIBaseWebView != null && mIBaseWebView.getWebView() != null) {
            //清空
            removeAllViews();
            mIBaseWebView.destroy();
            mIBaseWebView = null;
        }
        // Uses the same toString() key as registration, so the foreground listener for this view
        // is the one removed.
        removeGlobalForegroundChangeListener();
        WebViewMediaPlayerUtil.get().onDestroy();
    }

    private void addGlobalForegroundChangeListener() {
        // This view's toString() is the map key; nothing is registered if the web view is null.
        GlobalForegroundStateManager.getInstance().addListener(toString(), mIBaseWebView);
    }

    private void removeGlobalForegroundChangeListener() {
        GlobalForegroundStateManager.getInstance().removeListener(toString());
    }

    /**
     * Only the picture request is handled; other request codes are ignored.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE_4_PICK_IMAGE) {
            Uri[] uris = null;
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // A multi-select result fills one Uri per ClipData item.
                        if (clipData != null) {
                            uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                uris[i] = item.getUri();
                            }
                        }
                        // When a single data string is also present it replaces the ClipData list,
                        // so the result then holds exactly one Uri.
                        if (dataString != null) {
                            uris = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    // With RESULT_OK but no Intent, null is passed on to upload.
                    mIBaseWebView.upload(uris);
                } else {
                    // Any non-OK result, such as the user backing out, cancels the page's pending
                    // file request.
                    mIBaseWebView.cancelUpload();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (mIBaseWebView == null) return;
                // After an exception the pending upload is cancelled too, unless the web view is
                // already gone.
                mIBaseWebView.cancelUpload();
            }
        }
    }

    public void reload() {
        if (mIBaseWebView != null) {
            mIBaseWebView.reload();
        }
    }

    /**
     * Takes effect on the next loadUrl, and only while openHeader(true) is set.
     */
    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }
}
