/*
 * Text helpers that work on plain strings and on measured text widths. getFileName feeds
 * getFileNameWithOutExtension. getMaxText measures with a caller-supplied Paint, and getChina
 * builds a locale-specific resource context from the application context.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Locale;

/**
 * String helpers: file names from paths, joining, fitting text to a width.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * The last segment of a path or address, without a query.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameWithOutExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot whole (".nomedia"); only the last suffix goes,
        // so "a.tar.gz" gives "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Joins the non-empty parts with the separator.
     */
    public static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                // Empty and null parts are skipped, and the separator goes only between kept
                // parts: join(",", "a", "", "b") gives "a,b".
                if (TextUtils.isEmpty(part)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * The full name of an Android permission, e.g. "WRITE_EXTERNAL_STORAGE".
     */
    public static String getPermission(String name) {
        return "android.permission." + name;
    }

    /**
     * The text cut to fit maxWidth when drawn with the paint, ending in "..." when cut.
     */
    public static String getMaxText(Paint paint, String text, float maxWidth) {
        if (text == null || paint == null || paint.measureText(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "...";
        int end = text.length();
        // Drops one character at a time until the text plus ellipsis fits; if even the ellipsis is
        // too wide, end reaches 0 and only "..." is returned.
        while (end > 0 && paint.measureText(text, 0, end) + paint.measureText(ellipsis) > maxWidth) {
            end--;
        }
        return text.substring(0, end) + ellipsis;
    }

    /**
     * The simplified-Chinese text of a string resource, whatever the app language.
     */
    public static String getChina(int resId) {
        Context context = BBHelper.getAppContext();
        // A copy is changed, so the app's own configuration keeps its locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }
}
