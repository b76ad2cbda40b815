/*
 * Contract for one download category, named by getFileType and typed by the config's extra data T.
 * Implementations derive keys, addresses, paths and icons from a DownloadConfig, cap how many
 * tasks run in parallel, and react to clearCache and onLowSpace requests.
 */
package com.ralbetec.jalnoren.download.helper;

import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

/**
 * 一种下载文件类型的规则：存放路径、Key、并行数、缓存清理等
 */
public interface IFileTypeHelper<T> {
    String getFileType();

    String getTitle();

    int getPriority();

    int getMaxParallelRunningCount();

    IDownloadListener getDownloadListener();

    boolean isAvailable(DownloadConfig<T> config);

    void onDownloadInfoCreate(DownloadConfig<T> config);

    String getKey(DownloadConfig<T> config);

    String getUrl(DownloadConfig<T> config);

    String getDownloadUrl(String url, DownloadConfig<T> config);

    String getFilePath(DownloadConfig<T> config);

    String getIconUrl(DownloadConfig<T> config);

    String getIconPath(DownloadConfig<T> config);

    boolean fileExists(DownloadConfig<T> config);

    void clearCache();

    void onLowSpace();
}
