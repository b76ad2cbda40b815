/*
 * close ignores null and prints an IOException instead of throwing it. getJsonFromAssets copies a
 * whole asset into memory in 8 KB chunks and decodes it as UTF-8, closing both streams even on
 * failure.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Closing streams quietly and reading JSON from assets.
 */
public class IOUtil {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The asset as UTF-8 text, or null when it cannot be read.
     */
    public static String getJsonFromAssets(String path) {
        try (InputStream in = BBHelper.getAppContext().getAssets().open(path);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end and may fill less than the buffer, so only n bytes are
            // copied each time.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset throws FileNotFoundException, an IOException, so it also ends as
            // null.
            return null;
        }
    }
}
