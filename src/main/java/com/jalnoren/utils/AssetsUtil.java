/*
 * Looks into the app's bundled assets: whether a file opens, whether a folder lists any entries,
 * and a file's whole content as UTF-8 text. Every failure becomes false or an empty string, never
 * an exception.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Checks and reads files bundled in assets.
 */
public class AssetsUtil {

    public static boolean checkFileExist(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // Opening the asset is the existence test; try-with-resources closes the stream at once.
        try (InputStream ignored = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True when the assets folder exists and holds something.
     */
    public static boolean isAssetsFolderExists(Context context, String path) {
        if (context == null || path == null) {
            return false;
        }
        try {
            // One trailing slash is stripped before listing, so "img/" lists the same as "img". An
            // empty folder, or a path that lists nothing, gives false.
            String[] list = context.getAssets().list(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
            return list != null && list.length > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The asset as UTF-8 text, or "" when missing.
     */
    public static String getAssetsString(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return "";
        }
        try (InputStream in = context.getAssets().open(path);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Copies in 8 KB chunks into memory, so the whole asset is held at once; bytes that
            // are not valid UTF-8 are replaced during decoding.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
