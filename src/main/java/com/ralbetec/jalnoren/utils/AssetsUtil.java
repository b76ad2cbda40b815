/*
 * Reads a whole bundled asset into memory through the application context's AssetManager, copying
 * it in 8 KB chunks.
 */
package com.ralbetec.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files bundled in the app's assets.
 */
public class AssetsUtil {

    /**
     * The whole asset, or an empty array when it is missing.
     */
    public static byte[] readFormAssets(String path) {
        try (InputStream in = BBHelper.getAppContext().getAssets().open(path);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // Any failure to open or read, not only a missing asset, gives an empty array, so
            // callers cannot tell a failed read from an empty file.
            return new byte[0];
        }
    }
}
