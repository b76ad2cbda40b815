/*
 * Helpers on file paths that accept null or empty input: existence checks, recursive deletion,
 * recursive size, and string helpers for file names and joined paths. delete and deleteAllInDir
 * call each other to walk a tree depth-first, removing children before their directory. getLength
 * walks a tree the same way to add up sizes. The String overloads treat a null or empty path as
 * absent.
 */
package com.ralbetec.jalnoren.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks and removal.
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean createOrExistsDir(File dir) {
        // An existing plain file at the path counts as failure. Otherwise mkdirs also creates any
        // missing parent directories.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * Deletes a file or a whole directory.
     */
    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            // Deleting something that is not there counts as success, whereas the String overload
            // returns false for a null or empty path.
            return true;
        }
        // A directory must be emptied first, because File.delete fails on a non-empty one. The
        // first child that cannot be removed stops the whole delete with false and leaves the
        // remaining entries in place.
        if (file.isDirectory() && !deleteAllInDir(file)) {
            return false;
        }
        return file.delete();
    }

    public static boolean deleteAllInDir(String dirPath) {
        return !TextUtils.isEmpty(dirPath) && deleteAllInDir(new File(dirPath));
    }

    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            // When the argument is not a directory, the result is true only if nothing exists at
            // the path, so a null argument and a plain file both give false.
            return dir != null && !dir.exists();
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and that case is treated as
        // already empty.
        if (files != null) {
            for (File f : files) {
                if (!delete(f)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Size in bytes of a file, or of everything in a directory.
     */
    public static long getLength(String path) {
        return TextUtils.isEmpty(path) ? 0 : getLength(new File(path));
    }

    public static long getLength(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Adds up file lengths recursively; directory entries add nothing themselves. For example,
        // a folder holding a 10-byte file and a subfolder with a 5-byte file gives 15.
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += getLength(f);
            }
        }
        return total;
    }

    /**
     * The last path segment of a path or address, without any query.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The query is cut off first so a slash inside it does not count. For example,
        // "a/b.png?x=1/2" gives "b.png", and a path ending in "/" gives "".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int sep = path.lastIndexOf('/');
        return sep < 0 ? path : path.substring(sep + 1);
    }

    /**
     * Joins two path parts with exactly one "/" between them.
     */
    public static String concat(String parent, String child) {
        if (TextUtils.isEmpty(parent)) {
            return child == null ? "" : child;
        }
        if (TextUtils.isEmpty(child)) {
            return parent;
        }
        boolean endsWithSep = parent.endsWith("/");
        boolean startsWithSep = child.startsWith("/");
        // ("a/", "/b") gives "a/b", ("a", "b") gives "a/b" and ("a/", "b") gives "a/b". Only a
        // single trailing slash on parent and a single leading slash on child are merged.
        if (endsWithSep && startsWithSep) {
            return parent + child.substring(1);
        }
        if (endsWithSep || startsWithSep) {
            return parent + child;
        }
        return parent + "/" + child;
    }
}
