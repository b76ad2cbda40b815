/*
 * A web screen that fills its title area with a back bar. Static helpers start it with a url and a
 * header flag carried in the intent extras. Subclasses supply the bar by overriding
 * createBackLayout, and here that bar is null.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.base.BaseWebViewActivity;

/**
 * Web page screen whose title area is a back bar ({@link #createBackLayout}).
 */
public class CommonWebViewActivity extends BaseWebViewActivity {

    /**
     * Opens a page in the app's landscape web screen; a null activity or an empty url opens
     * nothing.
     */
    public static void toLandscapeActivity(Activity activity, String url) {
        // Defaults to loading the page without the app's request headers.
        toLandscapeActivity(activity, url, false);
    }

    /**
     * @param addHeader 加载时带上应用的请求头（需要登录态的页面）
     */
    public static void toLandscapeActivity(Activity activity, String url, boolean addHeader) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The url and the flag travel under the URL_KEY and ADD_HEADER_KEY keys inherited from
        // BaseWebViewActivity.
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(ADD_HEADER_KEY, addHeader);
        activity.startActivity(intent);
    }

    @Override
    public View createTitleLayout() {
        // Subclasses change the title area by overriding createBackLayout rather than this method.
        return createBackLayout();
    }

    /**
     * 返回栏；为 null 时没有返回栏
     */
    protected View createBackLayout() {
        return null;
    }
}
