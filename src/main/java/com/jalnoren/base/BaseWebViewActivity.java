/*
 * Hosts one web page. initData copies the launch extras into fields. initView then builds a
 * BaseWebViewLogic whose title bar, loading view and finish are wired back to this activity, uses
 * the logic's view as content and keeps its web view. Back presses and the resume, pause and
 * destroy callbacks are forwarded to that logic. The nested JsOperation lets page script drive
 * back, close and loading through the same methods. Every forward checks for a null logic, because
 * the logic exists only after initView has run.
 */
package com.jalnoren.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.bbwebview.IBaseWebView;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.jalnoren.widget.loading.BaseLoading;

/**
 * Screen around one web page, run by {@link BaseWebViewLogic}. Extras: URL_KEY (page), TITLE_KEY
 * (default title), HTML_KEY (inline page shown when URL_KEY is empty), ADD_HEADER_KEY (load with
 * the app's request headers).
 */
public class BaseWebViewActivity extends BaseAppActivity {

    public static final String URL_KEY = "URL_KEY";
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String HTML_KEY = "HTML_KEY";
    public static final String ADD_HEADER_KEY = "ADD_HEADER_KEY";

    protected IBaseWebView mIBaseWebView;
    public String mUrl;
    protected String mDefaultTitle;
    protected String mHtml;
    protected boolean mAddHeader;

    private BaseWebViewLogic mWebViewLogic;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // A launch with no intent or no extras leaves every field at its default: null strings and
        // no headers.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            mUrl = extras.getString(URL_KEY);
            mDefaultTitle = extras.getString(TITLE_KEY);
            mHtml = extras.getString(HTML_KEY);
            mAddHeader = extras.getBoolean(ADD_HEADER_KEY, false);
        }
    }

    /**
     * The page is built here, after {@link #initData}, because the title bar may depend on the
     * extras.
     */
    @Override
    protected void initView() {
        super.initView();
        mWebViewLogic = new BaseWebViewLogic() {
            @Override
            public View createTitleLayout() {
                return BaseWebViewActivity.this.createTitleLayout();
            }

            @Override
            public View createLoadingLayout() {
                // The cast requires createLoadingLayout to return a View subclass; any other
                // BaseLoading throws ClassCastException here.
                return (View) BaseWebViewActivity.this.createLoadingLayout();
            }

            @Override
            public void finish() {
                BaseWebViewActivity.this.finish();
            }
        };
        // Set before init is called, so init already sees whether headers are wanted.
        mWebViewLogic.isAddHeader = mAddHeader;
        View view = mWebViewLogic.init(this, mUrl);
        setContentView(view);
        // Read after init; the null check below covers a logic that produced no web view.
        mIBaseWebView = mWebViewLogic.mIBaseWebView;
        // Inline HTML is used only when no URL was given. For example, if URL_KEY is missing and
        // HTML_KEY is set, the error layout is hidden and the markup is rendered as utf-8
        // text/html with no base URL. If URL_KEY is non-empty, HTML_KEY is ignored here.
        if (TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mHtml) && mIBaseWebView != null) {
            mWebViewLogic.hideErrorLayout();
            mIBaseWebView.loadDataWithBaseURL(null, mHtml, "text/html", "utf-8", null);
        }
    }

    /**
     * 标题栏；为 null 时没有标题栏
     */
    public View createTitleLayout() {
        return null;
    }

    /**
     * 加载页；须为 View
     */
    public BaseLoading createLoadingLayout() {
        return new BBLoadingLayout(this);
    }

    public void showLoadingPage() {
        if (mWebViewLogic != null) {
            mWebViewLogic.showLoadingPage();
        }
    }

    public void hideLoadingPage() {
        if (mWebViewLogic != null) {
            mWebViewLogic.hideLoadingPage();
        }
    }

    /**
     * 网页能后退就后退，否则关闭页面
     */
    public void goBackAction() {
        // Before initView has run there is no logic, so back simply finishes the activity.
        if (mWebViewLogic != null) {
            mWebViewLogic.goBackAction();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back never finishes the screen directly; goBackAction
        // decides.
        goBackAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebViewLogic != null) {
            mWebViewLogic.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebViewLogic != null) {
            mWebViewLogic.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The logic is torn down before super.onDestroy, and the web view reference is dropped so
        // this activity no longer points at the destroyed page.
        if (mWebViewLogic != null) {
            mWebViewLogic.onDestroy();
        }
        mIBaseWebView = null;
        super.onDestroy();
    }

    /**
     * Bridge object subclasses add to their page: back and close act on the screen, loading
     * shows or hides its loading page.
     */
    public static class JsOperation extends BaseJsOperation {

        private final BaseWebViewActivity activity;

        public JsOperation(BaseWebViewActivity activity) {
            super((Context) activity);
            this.activity = activity;
        }

        @Override
        protected String getWebTitle() {
            // The title reported to script is the TITLE_KEY extra, not the loaded document's
            // title; it is null when the extra was absent.
            return activity.mDefaultTitle;
        }

        @Override
        public void goBackImpl() {
            // Handed to UIUtil.postTaskSafely instead of running on the bridge thread the page
            // call arrived on; the two loading hooks below do the same.
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    activity.goBackAction();
                }
            });
        }

        @Override
        public boolean closePageImpl() {
            // Unlike the other hooks, this calls finish directly on the bridge thread and always
            // reports true to the page.
            activity.finish();
            return true;
        }

        @Override
        public void startLoadingImpl() {
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    activity.showLoadingPage();
                }
            });
        }

        @Override
        public void stopLoadingImpl() {
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoadingPage();
                }
            });
        }

        /**
         * Install-state updates are dropped for this host.
         */
        @Override
        public void updateInstallState(String id, String state) {
        }
    }
}
