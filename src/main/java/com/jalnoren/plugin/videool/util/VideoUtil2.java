/*
 * Turns a duration in milliseconds into a Chinese minute-range label, and resolves an app key that
 * may be empty, a plain value or a URL carrying the key.
 */
package com.jalnoren.plugin.videool.util;

import android.text.TextUtils;

import com.jalnoren.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoUtil2 {

    public static String formatDurationRange(long duration) {
        String durationRange;
        // Anything under one minute, e.g. 30000 ms, gives the fixed 1分钟 label.
        if (duration < 60 * 1000L) {
            durationRange = "1分钟";
        } else if (duration >= 25 * 60 * 1000L) {
            durationRange = "25分钟以上";
        } else if (duration >= 15 * 60 * 1000L && duration < 20 * 60 * 1000L) {
            durationRange = "15分钟-20分钟";
        } else if (duration >= 20 * 60 * 1000L && duration < 25 * 60 * 1000L) {
            durationRange = "20分钟-25分钟";
        } else {
            // Covers 1 to under 15 minutes by truncating to whole minutes, e.g. 450000 ms gives 7
            // and the label 7-8分钟.
            long lowerBound = duration / (60 * 1000L);
            long upperBound = lowerBound + 1;
            durationRange = lowerBound + "-" + upperBound + "分钟";
        }
        return durationRange;
    }

    public static String extractAppKey(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            // An empty or null key falls back to the package name of App.get(); a key not starting
            // with http is returned unchanged.
            appKey = App.get().getPackageName();
        } else if (appKey.startsWith("http")) {
            //以http开头时，从URL中提取app_key后面的包名
            Pattern pattern = Pattern.compile("app_key/([a-zA-Z_][a-zA-Z_]*[.])*([a-zA-Z_][a-zA-Z0-9_]*)");
            Matcher matcher = pattern.matcher(appKey);
            if (matcher.find()) {
                appKey = matcher.group().replace("app_key/", "");
            } else {
                appKey = null;
            }
        }
        return appKey;
    }


}
