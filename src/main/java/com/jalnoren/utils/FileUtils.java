/*
 * isFile and writeTxt work on java.io.File directly. delete, deleteAllInDir and getLength forward
 * unchanged to the base module's FileUtils of the same names. writeTxt creates missing parent
 * folders before opening the file, so a path in a new folder is written in one call.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the app layer.
 */
public class FileUtils {

    public static boolean isFile(String path) {
        // A null or empty path is false without touching the disk; a directory is also false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean delete(String path) {
        return com.ralbetec.jalnoren.utils.FileUtils.delete(path);
    }

    public static boolean deleteAllInDir(String dirPath) {
        return com.ralbetec.jalnoren.utils.FileUtils.deleteAllInDir(dirPath);
    }

    /**
     * Size in bytes of a file or of everything in a directory.
     */
    public static long getLength(File file) {
        return com.ralbetec.jalnoren.utils.FileUtils.getLength(file);
    }

    /**
     * Writes the text to the file (UTF-8), replacing what was there.
     */
    public static boolean writeTxt(String path, String content) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates the file, and try-with-resources closes it even when writing
        // fails.
        try (OutputStream out = new FileOutputStream(file)) {
            // Null content leaves an empty file.
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
