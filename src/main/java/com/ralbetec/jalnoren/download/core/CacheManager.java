/*
 * Maps each download URL to one file in the shared cache directory and deletes it, per URL or all
 * at once. checkSpace asks FileTypeManager to free space when the download root has less usable
 * space than the threshold.
 */
package com.ralbetec.jalnoren.download.core;

import com.ralbetec.jalnoren.download.constants.Constants;
import com.ralbetec.jalnoren.download.util.DownloadFileUtil;

import java.io.File;

/**
 * 下载缓存目录管理：任务先下载到缓存文件，完成后再复制到目标路径
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    /**
     * 剩余空间低于此值时通知各下载类型清理缓存
     */
    private static final long LOW_SPACE_SIZE = 100L * 1024 * 1024;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String getCachePath(String url) {
        // The directory, the 32-character MD5 of the URL and its suffix are joined with no
        // separator added; a URL ending in "app.apk?v=2" gives the hash followed by ".apk".
        return Constants.getCachePath() + DownloadHelper.getMD5(url) + DownloadHelper.getSuffixName(url);
    }

    public void clearDownloadCache(String url) {
        DownloadFileUtil.deleteFile(new File(getCachePath(url)));
    }

    public void clearCache() {
        DownloadFileUtil.deleteFile(new File(Constants.getCachePath()));
        FileTypeManager.getInstance().clearCache();
    }

    public void checkSpace() {
        File root = new File(Constants.getRootPath());
        if (root.exists() && root.getUsableSpace() < LOW_SPACE_SIZE) {
            FileTypeManager.getInstance().onLowSpace();
        }
    }
}
