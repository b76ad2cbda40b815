/*
 * Creates download tasks and holds one global listener; downloadImage fetches a single image to a
 * path and reports through IIconDownloadListener.
 */
package com.ralbetec.jalnoren.download.template;

public interface IDownloadTaskFactory {
    void init();

    void setGlobalDownloadListener(IDownloadListener listener);

    BaseDownloadTask createDownloadTask(int priority, String key, String downloadUrl, String downloadListenerKey, boolean reDownload, IDownloadListener listener);

    void downloadImage(String downloadUrl, String savePath, IIconDownloadListener listener);
}
