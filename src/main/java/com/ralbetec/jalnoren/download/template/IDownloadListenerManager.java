/*
 * Registers listeners under a string key and removes them by instance alone, without the key.
 */
package com.ralbetec.jalnoren.download.template;

public interface IDownloadListenerManager {
    void addDownloadListener(String downloadListenerKey, IDownloadListener downloadListener);

    void removeDownloadListener(IDownloadListener downloadListener);
}
