/*
 * Opens the mall web page and tells the game when the page closes. The two launchers differ in
 * argument order and in how they handle an empty URL. Both put the URL into a Bundle under URL_KEY
 * and start the activity through UIUtil.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.base.net.ApiManager;
import com.jalnoren.managers.GameCallbackManager;
import com.jalnoren.utils.UIUtil;

public class WonderfulMallActivity extends CommonActivePageLandscapeActivity {
    /**
     * An empty URL returns at once and nothing starts.
     */
    public static void toActivity(boolean isPortrait, Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = null;
        if (isPortrait) {
            intent = new Intent(activity, WonderfulMallActivity.class);
        } else {
            intent = new Intent(activity, WonderfulMallLandscapeActivity.class);
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("URL_KEY", url);
        }
        intent.putExtras(bundle);
        UIUtil.startActivityForResult(intent);
    }

    /**
     * An empty URL falls back to ApiManager's mall domain URL. If that is also empty, nothing
     * starts.
     */
    public static void toActivity(String url, boolean isPortrait, Activity activity) {
        if (TextUtils.isEmpty(url)) {
            url = ApiManager.getWonderfulMallDomainUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = null;
        if (isPortrait) {
            intent = new Intent(activity, WonderfulMallActivity.class);
        } else {
            intent = new Intent(activity, WonderfulMallLandscapeActivity.class);
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("URL_KEY", url);
        }
        intent.putExtras(bundle);
        UIUtil.startActivityForResult(intent);
    }

    @Override
    public void finish() {
        // Runs after super.finish, so every way of closing sends the "close" callback to the game.
        super.finish();
        GameCallbackManager.gameCallbackByOld("SHOPPING_MALL_CALLBACK", "SHOPPING_MALL_CALLBACK", "close");
    }
}
