/*
 * Gives a per-file-type download helper its default behaviour: it derives keys, file paths, urls
 * and icon paths from a DownloadConfig, and acts as its own download listener with empty
 * callbacks. A subclass supplies a directory through getRootPath and may override autoRegister so
 * that the constructor adds it to FileTypeManager. Cache cleanup is opt-in: enableCacheManager
 * builds a CacheConfig, and clearCache runs only once one exists. File and icon urls both pass
 * through getSafeUrl.
 */
package com.ralbetec.jalnoren.download.helper;

import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.constants.Constants;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.util.DownloadCacheUtil;
import com.ralbetec.jalnoren.utils.FileUtils;

import java.io.File;

public abstract class BaseFileTypeHelper<T> implements IFileTypeHelper<T>, IDownloadListener {

    private static final String TAG = "DownloadFileType";

    /**
     * Holds the cleanup limits for one root directory: counts bound how many files stay, and sizes
     * in bytes bound the space they take.
     */
    public static class CacheConfig {
        //根目录
        public String rootPath;
        public int maxCount;
        public int minCount;
        //根目录最大的空间限制
        public long maxSpaceSize;
        //当超出最大空间时，清理到最小空间
        public long minSpaceSize;
        public int minMinCount;

        public CacheConfig(String rootPath, int maxCount, int minCount,
                           long maxSpaceSize, long minSpaceSize,
                           int minMinCount) {
            this.rootPath = rootPath;
            this.maxCount = maxCount;
            this.minCount = minCount;
            this.maxSpaceSize = maxSpaceSize;
            this.minSpaceSize = minSpaceSize;
            this.minMinCount = minMinCount;
        }

        /**
         * Count-based cleanup always runs. The size pass runs only when both sizes are positive
         * and differ by more than 10 MiB.
         */
        public void clearCache() {
            //通过数量来清理
            DownloadCacheUtil.clearCaches(rootPath, maxCount, minCount);
            //通过大小来清理
            if (maxSpaceSize <= 0
                    || minSpaceSize <= 0
                    //主要防止差距太小，会出现一直清理，没有意义
                    || (maxSpaceSize - minSpaceSize) <= 10 * 1024 * 1024) {
                return;
            }
            long size = FileUtils.getLength(rootPath);
            if (size < maxSpaceSize) {
                return;
            }
            //清理完成后，剩下的minSpaceSize
            long remainSize = Math.min(maxSpaceSize, minSpaceSize);

            // For example, with maxSpaceSize 100 MiB, minSpaceSize 50 MiB and 120 MiB on disk, 70
            // MiB is asked to be freed, with minCount passed along. Under 100 MiB on disk, nothing
            // is freed.
            remainSize = size - remainSize;

            DownloadCacheUtil.clearCachesBySize(rootPath, remainSize, minCount);

        }
    }
    private final int MAX_COUNT = 3;
    private CacheConfig cacheConfig;

    /**
     * autoRegister runs during base construction, before subclass fields are set, so an override
     * must not read them.
     */
    public BaseFileTypeHelper() {
        if (autoRegister()) {
            FileTypeManager.getInstance().addFileType(this);
        }
    }
    /**
     * Appends a trailing separator so that a name can follow: /sdcard/dl becomes /sdcard/dl/. An
     * empty root is returned unchanged.
     */
    private String safe2GetRootPath() {
        String rootPath = getRootPath();
        if (!TextUtils.isEmpty(rootPath) && !rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        return rootPath;
    }

    public boolean autoRegister(){
        return false;
    }

    @Override
    public void clearCache() {
        if (cacheConfig != null) {
            cacheConfig.clearCache();
        }
    }

    /**
     * 子类可以在此设置 资源文件本身自动清理策略
     * @param maxCount 最多个数
     * @param minCount  最少保留个数
     */
    public void enableCacheManager(int maxCount, int minCount) {
        // Zero sizes make CacheConfig skip its size pass, so only the count limits apply.
        enableCacheManager(maxCount, minCount, 0, 0, 0);
    }

    /**
     * 子类可以在此设置 资源文件本身自动清理策略
     * 大小以B计算
     * @param maxCount 最多个数
     * @param minCount  最少保留个数
     * @param maxSpaceSize 最大占用空间
     * @param minSpaceSize  当到达最大占用空间，清理文件不超过此空间
     * @param minMinCount 最少保留个数下限
     */
    public void enableCacheManager(int maxCount, int minCount, long maxSpaceSize, long minSpaceSize, int minMinCount) {
        // With no root path, no CacheConfig is created and clearCache does nothing.
        String rootPath = getRootPath();
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }
        cacheConfig = new CacheConfig(rootPath, maxCount, minCount, maxSpaceSize, minSpaceSize, minMinCount);
    }

    @Override
    public boolean fileExists(DownloadConfig<T> config) {
        if (config == null) {
            return false;
        }
        String filePath = getFilePath(config);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return new File(filePath).exists();
    }

    @Override
    public IDownloadListener getDownloadListener() {
        return this;
    }

    @Override
    public String getDownloadUrl(String newUrl, DownloadConfig<T> downloadConfig) {
        // The config is ignored; only the new url, passed through getSafeUrl, is returned.
        return getSafeUrl(newUrl);
    }


    @Override
    public String getFilePath(DownloadConfig<T> config) {

        //优先使用自传路径
        final String filePath = config.getFilePath();
        // An explicit full path is used as given. With no path, the root plus getKey plus the url
        // suffix from DownloadHelper is used. A path ending in a separator gets the same name
        // appended. With no root either, the empty config path is returned.
        if (TextUtils.isEmpty(filePath)) {
            String rootPath = safe2GetRootPath();
            if (TextUtils.isEmpty(rootPath)) {
                return filePath;
            }
            rootPath += getKey(config) + DownloadHelper.getSuffixName(config.getUrl());
            return rootPath;
        } else if (filePath.endsWith(File.separator)) {
            //说明只设置了 目录， 没有设置文件名
            final String key = getKey(config);
            final String suffixName = DownloadHelper.getSuffixName(config.getUrl());
            return filePath + key + suffixName;
        }
        return filePath;
    }

    @Override
    public int getMaxParallelRunningCount() {
        // FileTypeHelper.hasNext compares its running list against this limit of 3.
        return MAX_COUNT;
    }

    @Override
    public String getKey(DownloadConfig<T> downloadConfig) {
        // The same url always yields the same key, so repeat downloads map to the same default
        // file name.
        return DownloadHelper.getMD5(downloadConfig.getUrl());
    }

    @Override
    public String getUrl(DownloadConfig<T> downloadConfig) {
        return downloadConfig.getUrl();
    }

    @Override
    public void onDownloadInfoCreate(DownloadConfig<T> config) {

    }

    public String getRootPath(){
        return null;
    }

    @Override
    public boolean isAvailable(DownloadConfig config) {
        return true;
    }

    @Override
    public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo,  int errorCode, String e) {

    }

    @Override
    public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onLowSpace() {

    }


    public boolean supportHttps() {
        return true;
    }

    public String getSafeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
                && supportHttps()
                && url.startsWith("http:")) {
            url = url.replaceFirst("http:", "https:");
            LogUtil.e(TAG,  "Http 转 Https ：" + url);
        }
        return url;
    }

    ///////////////////////////ICON下载////////////////////////////////////////////////////


    public final String getIconCachePath() {
        return Constants.getIconPath();
    }

    @Override
    public String getIconPath(DownloadConfig<T> config) {
        String url = getIconUrl(config);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The name hashes the url after getSafeUrl, so an upgraded icon is cached under the MD5 of
        // its https form.
        return getIconCachePath() + DownloadHelper.getMD5(url) + "." + DownloadHelper.getSuffixName(url);
    }

    @Override
    public String getIconUrl(DownloadConfig<T> config) {
        String iconUrl = config.getIcon();
        return getSafeUrl(iconUrl);
    }
}
