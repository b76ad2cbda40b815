/*
 * Gzip-compresses a string and returns the compressed bytes as Base64 text.
 */
package com.jalnoren.aiolos.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * Returns null for null or empty input and on I/O failure. The bytes use the platform default
     * charset, and Base64.DEFAULT output contains line breaks.
     */
    public static String compressToBase64(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(content.getBytes());
            // The gzip stream must be closed before toByteArray so its trailer is written into the
            // buffer.
            gos.close();
            byte[] bytes = bos.toByteArray();
            bos.flush();
            bos.close();
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
