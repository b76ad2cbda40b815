/*
 * Builds a web page screen around one shared web view: init inflates a title area and a content
 * area, stacks the loading and error overlays over the web view, wires the page, chrome, download
 * and login listeners, and then either shows the error overlay (offline) or loads the URL. Page
 * start and finish callbacks drive the loading overlay, and a 10-second timeout stops the load and
 * swaps in the error overlay. Event-bus subscriptions for loading, offline, parent-verify and
 * subscription-check events live from onResume to onPause. The close and load-JS subscriptions,
 * the login listener and the foreground listener live from init to onDestroy. init must run before
 * any lifecycle call because it sets every field those calls read.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.webview.GlobalForegroundStateManager;
import com.jalnoren.base.webview.WebViewMediaPlayerUtil;
import com.jalnoren.bbwebview.IBaseWebView;
import com.jalnoren.bbwebview.IWebViewChromClient;
import com.jalnoren.bbwebview.IWebViewClient;
import com.jalnoren.bbwebview.IWebViewDownloadListener;
import com.jalnoren.bean.AsynchronousCallbackResultBean;
import com.jalnoren.managers.CommonLoginManager;
import com.jalnoren.managers.WebViewManager;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ShellCmdBuilder;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.avoidonresult.AvoidOnResult;
import com.jalnoren.widget.BBErrorLayout;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.account.base.AccountCallback;
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.WebData;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Subscription;
import rx.functions.Action1;

public class BaseWebViewLogic {

    /**
     * Context and URL are stored before initView because view creation reads them. initListener
     * must come after initView, since each init...Listener method returns early while
     * mIBaseWebView is still null.
     */
    public View init(Context context, String url) {
        mContext = context;
        mUrl = url;
        View initView = initView();
        initListener();
        //判断网络状态
        if (!NetUtil.isNetActive()) {
            // Offline, nothing is loaded yet; tapping the error overlay later retries through
            // clickErrorView.
            showErrorLayout();
        } else {
            //加载url
            loadUrl();
        }

        addGlobalForegroundChangeListener();
        return initView;
    }

    /**
     * The key is the current activity's toString. removeGlobalForegroundChangeListener rebuilds
     * the same key through getActivity, so both calls must resolve to the same activity or the
     * entry stays registered.
     */
    private void addGlobalForegroundChangeListener() {
        String markId = getActivity().toString();
        GlobalForegroundStateManager.getInstance().addListener(markId,mIBaseWebView);
    }

    private void removeGlobalForegroundChangeListener() {
        String markId = getActivity().toString();
        GlobalForegroundStateManager.getInstance().removeListener(markId);
    }

    /**
     * 子类重写
     * @return
     */
    public View createTitleLayout() {
        // A null return leaves rlTitle empty, because initView adds the title view only when it is
        // non-null.
        return null;
    }

    /**
     * 控件初始化
     *
     * @return WebView白板
     */
    private View initView() {
        // The web view is added to rlContent first, so the loading, error and test views added
        // afterwards draw on top of it, in that order.
        View view = View.inflate(mContext, R.layout.view_base_webview_logic, null);
        rlTitle = view.findViewById(R.id.rlTitle);
        rlContent = view.findViewById(R.id.rlContent);
        // The JsOperation bridge is handed to WebViewManager when the web view is created. This is
        // how page scripts reach goBackAction, finish and the coupon hooks below.
        JsOperation jsOperation = new JsOperation(mContext);
        mIBaseWebView = WebViewManager.get().createBaseWebView(mContext, jsOperation);
        View webView = mIBaseWebView.getWebView();
        rlContent.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTitleView = createTitleLayout();
        if(mTitleView != null){
            rlTitle.addView(mTitleView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mLoadingView = createLoadingLayout();
        if (mLoadingView != null) {
            rlContent.addView(mLoadingView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mErrorView = createErrorLayout();
        if (mErrorView != null) {
            // A tap retries the load only when the network is active; otherwise it shows a toast.
            mErrorView.setOnClickListener(v -> clickErrorView());
            rlContent.addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        addTestBtn();

        return view;
    }

    /**
     * The test button appears only when the stored flag is true (default false). It is a
     * 200x200-pixel button centred over the content, and it loads a fixed test route into the same
     * web view.
     */
    private void addTestBtn(){
        //测试开关开启，会显示按钮，点击加载路由测试页面
        if (SpUtil.getInstance().getBoolean("SP_WEBVIEW_ADD_TEST_ROUTE_BUTTON", false)) {
            Button button = new Button(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 200);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            button.setLayoutParams(layoutParams);
            button.setText("点击");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mIBaseWebView) {
                        //新版路由测试地址
                        String url = "https://h5-test.example/combineVip/#/test";
                        mIBaseWebView.loadUrl(url);
                    }
                }
            });
            rlContent.addView(button);
        }
    }

    /**
     * Subclasses may return another view. The loading toggles below act only when the view is a
     * BBLoadingLayout.
     */
    public View createLoadingLayout() {
        return new BBLoadingLayout(mContext);
    }

    /**
     * Subclasses may return another view. showErrorLayout configures and shows it only when it is
     * a BBErrorLayout.
     */
    public View createErrorLayout() {
        return new BBErrorLayout(mContext);
    }

    /**
     * 显示Loading
     */
    public void showLoadingLayout() {
        // The steps run in order: the error overlay is hidden, the spinner is shown, then
        // timeoutRunnable is scheduled. Repeated calls post the same Runnable instance again, and
        // one removeCallbacks in hideLoadingLayout clears every pending copy.
        UIUtil.postTaskSafely(
                new Runnable() {
                    @Override
                    public void run() {
                        // 先隐藏错误页面
                        hideErrorLayout();
                        if (mLoadingView != null && mLoadingView instanceof BBLoadingLayout) {
                            ((BBLoadingLayout) mLoadingView).showLoading();
                        }

                        // 10s 超时机制
                        rlContent.postDelayed(timeoutRunnable, timeoutDelayMillis);
                    }
                }
        );
    }

    /**
     * 隐藏Loading
     */
    public void hideLoadingLayout() {
        UIUtil.postTaskSafely(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingView != null && mLoadingView instanceof BBLoadingLayout) {
                            ((BBLoadingLayout) mLoadingView).hideLoading();
                        }

                        // Cancelling here is what keeps a page that finishes within 10 seconds
                        // from ever reaching the error overlay, because onPageFinished calls this
                        // method.
                        rlContent.removeCallbacks(timeoutRunnable);
                    }
                }
        );
    }

    /**
     * 10 * 1000 = 10,000 ms between showing the spinner and giving up.
     */
    final private long timeoutDelayMillis = 10 * 1000;

    // 10s 超时机制回调
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if(mIBaseWebView != null){
                mIBaseWebView.stopLoading();
            }

            showErrorLayout();
        }
    };

    /**
     * 显示网络错误页面
     */
    public void showErrorLayout() {
        // The spinner is hidden first, which also cancels the pending timeout. If
        // isErrorViewHasBack is true, the back control calls finish; otherwise it is hidden. The
        // same no-network display is used whether the cause was being offline, the timeout or
        // onReceivedError.
        UIUtil.postTaskSafely(
                () -> {
                    hideLoadingLayout();
                    if (mErrorView != null && mErrorView instanceof BBErrorLayout) {
                            BBErrorLayout layout = (BBErrorLayout) mErrorView;
                            if (isErrorViewHasBack){
                                layout.setBackOnClick(view -> finish());
                            }else{
                                layout.hideBackView();
                            }
                        layout.showNoNet();
                    }
                }
        );
    }

    /**
     * 隐藏网络错误页面
     */
    public void hideErrorLayout() {
        // loadUrl, showLoadingLayout and goBackAction call this so that a fresh load or a back
        // navigation clears a stale error overlay.
        UIUtil.postTaskSafely(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mErrorView != null) {
                            ((BBErrorLayout) mErrorView).hideLayout();
                        }
                    }
                }
        );
    }

    /**
     * Each register method does nothing while its subscription field is non-null. Repeated resumes
     * therefore never add duplicate subscribers.
     */
    public void onResume() {
        registerParentVerifyObservable();
        registerOffLinePageObservable();
        registerLoadingPageObservable();
        registerCheckHasSubObservable();
    }

    /**
     * The fields are unsubscribed and set to null so the next onResume subscribes again. Hiding
     * the spinner also cancels the timeout, so a paused screen never flips to the error overlay.
     */
    public void onPause() {
        hideLoadingLayout();
        unregisterParentVerifyObservable();
        unregisterOffLinePageObservable();
        unregisterLoadingPageObservable();
        unregisterCheckHasSubObservable();
        WebViewMediaPlayerUtil.get().onPause();
    }

    /**
     * The web view is destroyed only when rlContent and the view exist, after it is detached from
     * rlContent. mIBaseWebView is set to null so later callbacks behind null checks do nothing.
     * The init-time subscriptions, the login listener and the foreground listener are then
     * released.
     */
    public void onDestroy() {
        isInBaseWebViewActivity = false;
        if (rlContent != null && mIBaseWebView != null && mIBaseWebView.getWebView() != null) {
            rlContent.removeAllViews();
            mIBaseWebView.destroy();
            mIBaseWebView = null;
        }
        unregisterCloseWebViewObservable();
        unregisterLoadJsObservable();
        //移除账号监听
        if (mIAccountListener != null) {
            AccountCallback.INSTANCE.removeAccountListener(mIAccountListener);
            mIAccountListener = null;
        }
        //移除全局对于额前后台状态的监听
        removeGlobalForegroundChangeListener();

        //释放播放相关资源
        WebViewMediaPlayerUtil.get().onDestroy();
    }

    public void onBackPressed() {
        goBackAction();
    }

    /**
     * The web view's own history is used first, and the error overlay is hidden because an earlier
     * page is now showing. With no history left, finish is called.
     */
    public void goBackAction() {
        // 如果页面网页能返回上一级就返回上一级，不能的话就关闭整个集合
        if (mIBaseWebView == null) {
            return;
        }

        if (mIBaseWebView.webViewCanGoBack()) {
            mIBaseWebView.webViewGoBack();
            hideErrorLayout();
        } else {
            finish();
        }
    }

    /**
     * This does nothing here. The close bus event, download start, the page's close call and the
     * error back button all route here, so closing behaviour depends on a subclass overriding it.
     */
    public void finish() {

    }

    /**
     * 监听器注册,变量初始化
     */
    private void initListener() {
        // These three methods return early when mIBaseWebView is null, which is why initView must
        // already have created it.
        initWebViewDownloadListener();
        initWebViewChromeClient();
        initWebViewClient();
        registerCloseWebViewObservable();
        registerLoadJsObservable();
        initAccountLoginListener(mContext);
    }

    /**
     * 点击网络错误页面逻辑
     */
    private void clickErrorView() {
        // With no network, the user gets a toast and no reload is attempted.
        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort(UIUtil.getString(R.string.setting_net));
            return;
        }
        // 重新加载URL
        loadUrl();
    }

    /**
     * Passed to AvoidOnResult and checked again in its callback to match the picker result.
     */
    public static final int REQUEST_CODE_4_PICK_IMAGE = 1001;//document 选择文件
    /**
     * Static, so it is shared by every instance; onDestroy resets it to false.
     */
    public static boolean isInBaseWebViewActivity = false;

    protected IBaseWebView mIBaseWebView;
    private View mLoadingView, mErrorView, mTitleView;
    public String mUrl;
    /**
     * Last title reported by onReceivedTitle, returned to page scripts through
     * JsOperation.getWebTitle.
     */
    public String mWebviewTitle;
    private Context mContext;
    private RelativeLayout rlContent, rlTitle;
    /**
     * When true, both loadUrl and the post-login load go through WebData(url, null) to get the URL
     * and extra headers.
     */
    public boolean isAddHeader = false;

    /**
     * Decides whether the error overlay offers a back control wired to finish.
     */
    public boolean isErrorViewHasBack = true;

    /**
     * A null subscription means it is not registered; each register/unregister pair keeps that
     * rule.
     */
    private Subscription mCloseObservable;
    private Subscription mLoadJsObservable;
    private Subscription mOffLinePageObservable;
    private Subscription mLoadingPageObservable;
    private Subscription mParentVerifyObservable;
    private Subscription mCheckHasSubObservable;
    private IAccountListener mIAccountListener;

    /**
     * <p>初始化WebView Client</p>
     */
    private void initWebViewClient() {
        if (mIBaseWebView == null) {
            return;
        }
        // URLs starting with "http" (which covers "https") return false and stay in the web view.
        // Any other scheme is sent to the system as ACTION_VIEW: through ShellCmdBuilder when
        // isCmdStartActivity is true, otherwise through startActivity on the current activity.
        // Exceptions such as no matching activity are printed, and true is returned in every case
        // so the web view does not load it.
        mIBaseWebView.setBBWebViewClient(new IWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(IBaseWebView webView, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    return false;
                } else {
                    try {
                        if (ShellCmdBuilder.isCmdStartActivity()) {
                            ShellCmdBuilder.get().setAction(Intent.ACTION_VIEW)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .setDataUri(url).execShellCmd();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            getActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedError(IBaseWebView webView, int errorCode, String description, String failingUrl) {
                // Any reported load error switches to the error overlay, which also hides the
                // spinner and cancels the timeout.
                showErrorLayout();
            }

            @Override
            public void onReceivedSslError(IBaseWebView webView) {

            }

            @Override
            public void onPageFinished(IBaseWebView webView, String url) {
                LogUtil.e("webview", "onPageFinished");
                hideLoadingLayout();
            }

            // Each page start shows the spinner and arms the 10-second timeout; onPageFinished
            // above clears both.
            @Override
            public void onPageStarted(IBaseWebView webView, String url, Bitmap favicon) {
                LogUtil.e("webview", "onPageStarted");
                showLoadingLayout();
            }
        });
    }

    /**
     * mContext is used when it is an Activity. Otherwise, including null or an application
     * context, App's current activity is used, so launched intents and the foreground-listener key
     * depend on which activity is current at call time.
     */
    private Activity getActivity() {
        if (mContext == null) {
            return App.get().getCurAct();
        }
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return App.get().getCurAct();
    }


    private void initWebViewChromeClient() {
        if (mIBaseWebView == null) {
            return;
        }

        mIBaseWebView.setBBWebChromeClient(new IWebViewChromClient() {

            @Override
            public void onProgressChanged(IBaseWebView webView, int newProgress) {
            }

            @Override
            public void onReceivedTitle(IBaseWebView webView, String title) {
                // Stored so JsOperation.getWebTitle can hand it back to page scripts.
                mWebviewTitle = title;
            }

            @Override
            public void openFileChooser() {
                openFileChooserDetail();
            }
        });
    }

    /**
     * The picker is started through AvoidOnResult, so the result comes back to this callback
     * rather than to the host activity's onActivityResult. On RESULT_OK, the array is built from
     * ClipData for multi-select and then replaced by the single data string when one exists. For
     * example, one picked image with a data string gives a one-element array. RESULT_OK with null
     * data uploads null. Any other result, or an exception, cancels the upload.
     */
    private void openFileChooserDetail() {
        Intent intent = getChooseFileIntent();
        new AvoidOnResult(getActivity()).startForResult(intent, REQUEST_CODE_4_PICK_IMAGE, new AvoidOnResult.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == REQUEST_CODE_4_PICK_IMAGE) {
                    Uri[] results = null;
                    try {
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null) {
                                String dataString = data.getDataString();
                                ClipData clipData = data.getClipData();
                                if (clipData != null) {
                                    results = new Uri[clipData.getItemCount()];
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        ClipData.Item item = clipData.getItemAt(i);
                                        results[i] = item.getUri();
                                    }
                                }

                                // The data string takes precedence: when it is present, any array
                                // built from ClipData is discarded.
                                if (dataString != null) {
                                    results = new Uri[]{Uri.parse(dataString)};
                                }
                            }

                            mIBaseWebView.upload(results);

                        } else {
                            mIBaseWebView.cancelUpload();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mIBaseWebView == null) {
                            return;
                        }
                        mIBaseWebView.cancelUpload();
                    }
                }
            }
        });
    }

    /**
     * Subclasses override this to change what the picker offers; the default comes from
     * BBFileUtil.choosePicture.
     */
    protected Intent getChooseFileIntent() {
        return BBFileUtil.choosePicture();
    }


    private void initWebViewDownloadListener() {
        if (mIBaseWebView == null) {
            return;
        }
        // Downloads are not handled in the page. The URL is handed to the system viewer by the
        // same two routes as non-http links, and then finish is called.
        mIBaseWebView.setBBDownloadLintener(new IWebViewDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                if (ShellCmdBuilder.isCmdStartActivity()) {
                    ShellCmdBuilder.get().setAction(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setDataUri(url).execShellCmd();
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * 注册登录操作回调
     *
     * @param context 上下文
     */
    private void initAccountLoginListener(Context context) {
        // Any go-to URL already stored under this context's toString key is cleared first. After a
        // successful login, the listener reloads the current page when no go-to URL is stored.
        // Otherwise it loads that URL (with headers when isAddHeader is true) and removes it so it
        // is used once. onDestroy removes the listener.
        CommonLoginManager.removeGoToUrlData(context.toString());
        mIAccountListener = new IAccountListener() { @Override public void loginStateChange(boolean isLogin, boolean isSuccess) {
            if (isSuccess && isLogin) {
                String url = CommonLoginManager.getGoToUrlData(context.toString());
                if (TextUtils.isEmpty(url)) {
                    mIBaseWebView.reload();
                } else {
                    if (mIBaseWebView != null) {
                        if (isAddHeader) {
                            WebData webData = new WebData(url, null);
                            mIBaseWebView.loadUrl(webData.getUrl(), webData.getHeaders());
                        } else {
                            mIBaseWebView.loadUrl(url);
                        }
                        CommonLoginManager.removeGoToUrlData(context.toString());
                    }
                }
            }
        }};
        AccountCallback.INSTANCE.addAccountListener(mIAccountListener);
    }

    public void redeemCodeSuccess(){

    }

    public void immediateUseCoupon(){

    }

    private void registerCloseWebViewObservable() {
        if (mCloseObservable == null) {
            // Any Boolean on this event calls finish; the value itself is ignored.
            mCloseObservable = RxBus.get().autoUnRegister("CLOSE_WEBVIEW", Boolean.class).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    finish();
                }
            });
        }
    }

    private void unregisterCloseWebViewObservable() {
        if (mCloseObservable != null) {
            mCloseObservable.unsubscribe();
            mCloseObservable = null;
        }
    }

    private void registerLoadingPageObservable() {
        if (mLoadingPageObservable == null) {
            // A true event shows the spinner with its timeout; a false event calls
            // hideLoadingPage.
            mLoadingPageObservable = RxBus.get().autoUnRegister("WEBVIEW_LOADING_LOGIC", boolean.class).subscribe(isShowLoading -> {
                if (isShowLoading) {
                    showLoadingPage();
                } else {
                    hideLoadingPage();
                }
            });
        }
    }

    /**
     * Overridable hook. It hides the spinner view directly, without posting through UIUtil.
     */
    protected void hideLoadingPage() {
        if (mLoadingView != null && mLoadingView instanceof BBLoadingLayout) {
            ((BBLoadingLayout) mLoadingView).hideLoading();
        }
    }

    protected void showLoadingPage() {
        showLoadingLayout();
    }

    private void registerOffLinePageObservable() {
        if (mOffLinePageObservable == null) {
            // Only a true value acts; false events are ignored and do not hide the overlay.
            mOffLinePageObservable = RxBus.get().autoUnRegister("WEBVIEW_SHOW_OFFLINE", boolean.class).subscribe(isShow -> {
                if (isShow) {
                    showOffLinePage();
                }
            });
        }
    }

    protected void showOffLinePage() {
        showErrorLayout();
    }

    private void registerLoadJsObservable() {
        if (mLoadJsObservable == null) {
            // The string goes straight to loadUrl, so a value beginning with "javascript:" runs in
            // the current page.
            mLoadJsObservable = RxBus.get().autoUnRegister("WEBVIEW_LOAD_JS", String.class).subscribe(new Action1<String>() {
                @Override
                public void call(String js) {
                    if (mIBaseWebView != null) {
                        mIBaseWebView.loadUrl(js);
                    }
                }
            });
        }
    }

    private void unregisterLoadJsObservable() {
        if (mLoadJsObservable != null) {
            mLoadJsObservable.unsubscribe();
            mLoadJsObservable = null;
        }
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

    private void registerParentVerifyObservable() {
        if (mParentVerifyObservable == null) {
            // The JSON is parsed into AsynchronousCallbackResultBean and turned into a script
            // call. For example, callMethodName "onVerify" and result "ok" give
            // javascript:onVerify('ok'). The result is inserted as-is between single quotes. A
            // null bean or an empty method name is only logged.
            mParentVerifyObservable = RxBus.get().autoUnRegister("WEBVIEW_PARENT_VERIFY", String.class).subscribe(result -> {
                BBLogUtil.webView("registerParentVerifyObservable");
                if (mIBaseWebView != null) {
                    BBLogUtil.webView(result);
                    AsynchronousCallbackResultBean callbackResultBean = new Gson().fromJson(result, AsynchronousCallbackResultBean.class);
                    if (callbackResultBean == null || TextUtils.isEmpty(callbackResultBean.getCallMethodName())) {
                        BBLogUtil.webView("registerParentVerifyObservable getCallMethodName error");
                    } else {
                        String resultValue = "javascript:" + callbackResultBean.getCallMethodName() + "(\'";
                        resultValue += callbackResultBean.getResult() + "\')";
                        mIBaseWebView.loadUrl(resultValue);
                    }
                }
            });
        }
    }

    private void unregisterParentVerifyObservable() {
        if (mParentVerifyObservable != null) {
            mParentVerifyObservable.unsubscribe();
            mParentVerifyObservable = null;
        }
    }

    private void registerCheckHasSubObservable() {
        if (mCheckHasSubObservable == null) {
            // This follows the same JSON-to-script path as the parent-verify event. Like the other
            // onResume subscriptions, it receives events only between onResume and onPause.
            mCheckHasSubObservable = RxBus.get().autoUnRegister("WEBVIEW_CHECK_HAS_SUB", String.class).subscribe(s -> {
                BBLogUtil.webView("registerCheckHasSubObservable");
                if (mIBaseWebView != null) {
                    BBLogUtil.webView(s);
                    AsynchronousCallbackResultBean callbackResultBean = new Gson().fromJson(s, AsynchronousCallbackResultBean.class);
                    if (callbackResultBean == null || TextUtils.isEmpty(callbackResultBean.getCallMethodName())) {
                        BBLogUtil.webView("registerCheckHasSubObservable getCallMethodName error");
                    } else {
                        String resultValue = "javascript:" + callbackResultBean.getCallMethodName() + "(\'";
                        resultValue += callbackResultBean.getResult() + "\')";
                        mIBaseWebView.loadUrl(resultValue);
                    }
                }
            });
        }
    }

    private void unregisterCheckHasSubObservable() {
        if (mCheckHasSubObservable != null) {
            mCheckHasSubObservable.unsubscribe();
            mCheckHasSubObservable = null;
        }
    }

    /**
     * Bridge object given to the web view at creation. Page calls for title, back, close and the
     * two coupon hooks come through here to the outer instance.
     */
    class JsOperation extends BaseJsOperation {

        JsOperation(Context context) {
            super(context);
        }

        @Override
        protected String getWebTitle() {
            return mWebviewTitle;
        }

        @Override
        public void goBackImpl() {
            // Back navigation is posted through UIUtil.postTaskSafely instead of running on the
            // calling thread, because it touches the web view and overlays.
            UIUtil.postTaskSafely(
                    new Runnable() {
                        @Override
                        public void run() {
                            goBackAction();
                        }
                    }
            );
        }

        @Override
        public boolean closePageImpl() {
            // finish is called directly and true is always reported to the caller, whatever finish
            // does.
            finish();
            return true;
        }

        @Override
        public void updateInstallState(String id, String state) {

        }

        /**
         * The two JavaScript-exposed methods forward to the outer hooks, which are empty unless a
         * subclass overrides them.
         */
        @JavascriptInterface
        public void redeemCodeSuccess() {
            BaseWebViewLogic.this.redeemCodeSuccess();
        }

        @JavascriptInterface
        public void immediateUseCoupon() {
            BaseWebViewLogic.this.immediateUseCoupon();
        }
    }

    private void loadUrl() {
        if (mIBaseWebView == null) {
            return;
        }
        String url = mUrl;
        if (!TextUtils.isEmpty(url)) {
            hideErrorLayout();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            if (isAddHeader) {
                WebData webData = new WebData(url, null);
                mIBaseWebView.loadUrl(webData.getUrl(), webData.getHeaders());
            } else {
                mIBaseWebView.loadUrl(url);
            }
        }
        showLoadingLayout();
    }


}
