package com.ralbetec.jalnoren.download.util;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 下载管理Io流工具类
 */
public class DownloadIOUtil {


    /**
     * 关闭io流
     *
     * @param fdr fdr
     * @return boolean
     */
    public static boolean close(AssetFileDescriptor fdr) {
        try {

            if (fdr != null) {
                fdr.close();
            }
        } catch (Exception e) {
            // Any exception from close is logged and reported as false, never rethrown; null
            // counts as success.
            LogUtil.e(e);
            return false;
        }
        return true;
    }

    /**
     * 关闭io流
     *
     * @param cur cur
     * @return boolean
     */
    public static boolean close(Cursor cur) {
        try {

            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            LogUtil.e(e);
            return false;
        }
        return true;
    }

    /**
     * 关闭io流
     *
     * @param closeable closeable
     * @return boolean
     */
    public static boolean close(Closeable closeable) {
        try {

            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LogUtil.e(e);
            return false;
        }
        return true;
    }

    /**
     * 把输入流内容copy到输出流中
     *
     * @param input      输入
     * @param output     输出
     * @return int
     * @throws IOException ioexception
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {

        // A stream longer than Integer.MAX_VALUE bytes is still copied in full; only the returned
        // count is replaced by -1.
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * 把输入流内容copy到输出流中
     *
     * @param input      输入
     * @param output     输出
     * @return long
     * @throws IOException ioexception
     */
    public static long copyLarge(InputStream input, OutputStream output)
            throws IOException {

        // Buffer of 4 * 1024 * 8 = 32768 bytes per read call.
        byte[] buffer = new byte[4 * 1024 * 8];
        long count = 0;
        int n = 0;
        // Loops until read returns -1; an empty input writes nothing and returns 0. Neither stream
        // is closed here, the caller owns both.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
