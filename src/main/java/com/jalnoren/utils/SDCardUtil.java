/*
 * Checks, creates and deletes files and directories by path with java.io.File, for callers working
 * under shared storage. Existence checks return false for an empty path instead of building a
 * File. The deletion helpers count a target that is already absent as success. Directory deletion
 * walks the tree depth-first, so each directory is emptied before its own delete.
 */
package com.jalnoren.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Files and directories on shared storage.
 */
public class SDCardUtil {
    /** The app's folder, relative to the storage root. */
    public static final String JALNOREN_PATH = "com.ralbetec.jalnoren/";

    /**
     * True when shared storage is mounted and readable.
     */
    public static boolean readSDCard() {
        String state = Environment.getExternalStorageState();
        // Read-only media counts as readable, so true does not mean writes will succeed.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean checkDirExist(String path) {
        // An existing plain file gives false here; checkFileExist covers those.
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    public static boolean checkFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean checkFileExist(String dir, String fileName) {
        return !TextUtils.isEmpty(dir) && new File(dir, fileName).exists();
    }

    public static File createDir2SDCard(String path) {
        // mkdirs also creates any missing parents; its result is not checked, so the same File
        // comes back whether or not the directory now exists.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File createFile2SDCard(String dir, String fileName) {
        File file = new File(createDir2SDCard(dir), fileName);
        try {
            // An existing file is left untouched, not truncated; an IOException is printed and the
            // File is still returned.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean deleteFile4SDCard(String path) {
        File file = new File(path);
        // True when nothing is there to begin with, e.g. on a second delete of the same path.
        return !file.exists() || file.delete();
    }

    public static boolean deleteFile4SDCard(String dir, String fileName) {
        File file = new File(dir, fileName);
        return !file.exists() || file.delete();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static boolean deleteDir4SDCard(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        // listFiles is null for an unreadable directory; then no children are removed and the
        // final delete of a non-empty directory fails.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Only this last delete decides the result; a child that could not be removed leaves its
        // directory non-empty, so this delete returns false.
        return file.delete();
    }
}
