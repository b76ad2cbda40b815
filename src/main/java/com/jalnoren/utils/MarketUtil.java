/*
 * First tries to start the package through its launch intent. When it has none, or the start
 * fails, the store page opens through a market: uri, with the web store page as the last step. All
 * starts use the application context, so every intent carries FLAG_ACTIVITY_NEW_TASK; starting an
 * activity from a non-activity context needs it.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.bean.OpenAppBean;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Opens a recommended app: launched when installed, otherwise its page in the app store.
 */
public class MarketUtil {

    public static void openRecommendApp(OpenAppBean bean) {
        // A missing bean or empty appKey does nothing; appKey is used as the package name.
        if (bean == null || TextUtils.isEmpty(bean.appKey)) {
            return;
        }
        if (!launchApp(bean.appKey)) {
            openMarket(bean.appKey);
        }
    }

    static boolean launchApp(String packageName) {
        Context context = BBHelper.getAppContext();
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The store page of the package; the web page when no store app takes it.
     */
    static boolean openMarket(String packageName) {
        Context context = BBHelper.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Reached when no app handles market: uris; the web page then opens in whatever
            // handles https links.
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
                return true;
            } catch (Exception ignored) {
                return false;
            }
        }
    }
}
