/*
 * Static helpers for naming downloaded files: the extension taken from a URL, and an MD5 hex
 * digest used as a stable file name. It also forwards the parallel download limit from
 * FileTypeManager.
 */
package com.ralbetec.jalnoren.download.core;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DownloadHelper {
    public static final String TAG = "BBDownload";

    /**
     * 文件后缀名（含“.”），取自地址最后一段；没有后缀返回空串
     */
    public static String getSuffixName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query is cut first, so "a/b/file.zip?v=1.2" yields ".zip" rather than ".2"; a name
        // ending in a dot yields "".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot);
    }

    public static String getMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, giving 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The fallback still gives a name without MD5: the decimal hashCode, which may start
            // with a minus sign.
            return String.valueOf(text.hashCode());
        }
    }

    public static int getMaxParallelRunningCount() {
        return FileTypeManager.getInstance().getMaxParallelRunningCount();
    }
}
