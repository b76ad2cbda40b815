/*
 * Copies a file into place and deletes single files or whole directory trees.
 */
package com.ralbetec.jalnoren.download.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadFileUtil {

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing parent directories are created first; the mkdirs result is not checked, so a
            // failure shows up as an exception from FileOutputStream.
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            DownloadIOUtil.copyLarge(in, out);
            out.flush();
        } finally {
            // Both streams are closed even when the copy throws, and the IOException still reaches
            // the caller.
            DownloadIOUtil.close(in);
            DownloadIOUtil.close(out);
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            // Children go first because File.delete fails on a non-empty directory; their results
            // are ignored, so the final delete reports whether the whole tree went.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
