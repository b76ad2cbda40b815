/*
 * Shows the personal-information and permission explanation in a BaseWebViewActivity, with an
 * optional login first. launchWithLogin checks the login state and, when the user is logged out,
 * starts a login flow whose success callback calls launchPage. launchPage either passes the URL
 * straight to the activity or, when a path is given, has WebAgreementManager fetch agreement
 * content and starts the activity with that HTML and an empty URL. The activity builds its own
 * title bar, whose back area is adjusted for the notch's top height.
 */
package com.jalnoren.plugin.parentcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.base.BaseWebViewActivity;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.jalnoren.widget.loading.BaseLoading;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener;
import com.jalnoren.managers.LoginAnalyticsManager;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import rx.Observer;

/**
 * 描述 个人信息与功能权限说明
 *
 */
public class InfoPermissionWebViewActivity extends BaseWebViewActivity {

    /**
     * Assigned in createTitleLayout and used again in onNotchUpdate.
     */
    private AutoRelativeLayout backLayout;

    /**
     * A logged-in user gets the page at once; otherwise only the login listener's success callback
     * opens it, with the same four arguments captured by the anonymous class.
     */
    public static void launchWithLogin(final Activity activity, final String title, final String url, final String path) {
        if (AccountManager.getUserData().isLogin()) {
            launchPage(activity, title, url, path);
        } else {
            //跳转到登录界面
            AccountManager.login()
                    .setListener(new ILoginListener() {
                        @Override
                        public void success() {
                            super.success();
                            launchPage(activity, title, url, path);
                        }
                    })
                    .setStyle(1)
                    .setAnalytics(LoginAnalyticsManager.createLoginAnalytics("个人信息与权限"))
                    .start(activity);
        }
    }

    @Override
    public BaseLoading createLoadingLayout() {
        return new BBLoadingLayout(this);
    }

    @Override
    public View createTitleLayout() {
        View titleView = View.inflate(this, R.layout.view_info_permission_webview_top, null);
        backLayout = titleView.findViewById(R.id.rl_back);
        TextView tvTitle = titleView.findViewById(R.id.tv_title);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackAction();
            }
        });
        tvTitle.setText(mDefaultTitle);
        return titleView;
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }

    @Override
    public void onNotchUpdate(int topHeight, int leftWidth, int rightWidth, int bottomHeight) {
        // Only topHeight is passed to the layout adjustment of the back area; the left, right and
        // bottom insets are ignored.
        LayoutUtil.adapterView4RL(backLayout, 0f, 0f, topHeight, 0f, 0f, 0f);
    }

    public static void launchPage(Activity activity, String title, String url, String path) {
        // An empty or null URL returns without opening anything, whichever branch would have been
        // taken.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Without a path, the URL is handed over directly, with ADD_HEADER_KEY set to true.
        if (TextUtils.isEmpty(path)) {
            Intent intent = new Intent(activity, InfoPermissionWebViewActivity.class);
            intent.putExtra("URL_KEY", url);
            intent.putExtra("TITLE_KEY", title);
            intent.putExtra("ADD_HEADER_KEY", true);
            activity.startActivity(intent);
        } else {
            // With a path, the content is resolved from url and path with caching enabled. The
            // activity starts only when onNext delivers it; an error is only printed, so no page
            // opens.
            AgreementManager.Builder builder = new AgreementManager.Builder();
            builder.setUrl(url).setPath(path).setCache(true);
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(String s) {
                    Intent intent = new Intent(activity, InfoPermissionWebViewActivity.class);
                    // URL_KEY is set empty, and the fetched string is passed as HTML_KEY instead.
                    intent.putExtra("URL_KEY", "");
                    intent.putExtra("HTML_KEY", s);
                    intent.putExtra("TITLE_KEY", title);
                    intent.putExtra("ADD_HEADER_KEY", true);
                    activity.startActivity(intent);
                }
            };
            // Starts the fetch, so the activity may be launched from onNext after this method has
            // already returned.
            WebAgreementManager.INSTANCE.parsingAgreementContent(builder, observer);
        }
    }
}
