/*
 * Starts an H5 page in a portrait or landscape activity and records an analytics event each time
 * its view is built.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

public class CommonActivePageActivity extends CommonWebViewActivity {
    /**
     * An empty URL starts nothing. The given activity is used only to build the intent, and UIUtil
     * starts it.
     */
    public static void toActivity(boolean isPortrait, Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = null;
        if (isPortrait) {
            intent = new Intent(activity, CommonActivePageActivity.class);
        } else {
            intent = new Intent(activity, CommonActivePageLandscapeActivity.class);
        }
        intent.putExtra("URL_KEY", url);
        UIUtil.startActivityForResult(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Records the page exposure event with the loaded URL after the base view is set up.
        AnalysisManager.recordEvent("Z4C6390A0_A913_61E9_7219_9E096E8A6BD3", "H5页面曝光", this.mUrl);
    }
}
