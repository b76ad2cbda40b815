/*
 * Trims a cache directory by deleting its oldest direct entries, either down to a count or until
 * enough bytes are freed. Both methods sort the directory by last-modified time and delete from
 * the front through DownloadFileUtil.deleteFile.
 */
package com.ralbetec.jalnoren.download.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 缓存目录清理：按最后修改时间删除最旧的文件
 */
public class DownloadCacheUtil {

    /**
     * A null path or an unreadable directory gives an empty list; a subdirectory counts as a
     * single entry.
     */
    private static List<File> listOldestFirst(String rootPath) {
        if (rootPath == null) {
            return new ArrayList<>();
        }
        File[] files = new File(rootPath).listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o1.lastModified(), o2.lastModified());
            }
        });
        return list;
    }

    private static long length(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += length(child);
                }
            }
            return size;
        }
        return file.length();
    }

    /**
     * 文件数超过 maxCount 时删到只剩 minCount 个
     */
    public static void clearCaches(String rootPath, int maxCount, int minCount) {
        List<File> list = listOldestFirst(rootPath);
        // A maxCount of 0 or less turns the count limit off.
        if (maxCount <= 0 || list.size() <= maxCount) {
            return;
        }
        // With 12 files, maxCount 10 and minCount 6, the 6 oldest go; a negative minCount counts
        // as 0 and empties the directory.
        int toDelete = list.size() - Math.max(minCount, 0);
        for (int i = 0; i < toDelete; i++) {
            DownloadFileUtil.deleteFile(list.get(i));
        }
    }

    /**
     * 从最旧的文件开始删除，直到释放 size 字节或只剩 minCount 个
     */
    public static void clearCachesBySize(String rootPath, long size, int minCount) {
        List<File> list = listOldestFirst(rootPath);
        long released = 0;
        int remain = list.size();
        for (File file : list) {
            // The limits are checked before each deletion, so the last file removed may free more
            // than needed: with files of 40, 30 and 50 bytes and size 60, the first two go and 70
            // bytes are counted.
            if (released >= size || remain <= minCount) {
                break;
            }
            released += length(file);
            DownloadFileUtil.deleteFile(file);
            remain--;
        }
    }
}
