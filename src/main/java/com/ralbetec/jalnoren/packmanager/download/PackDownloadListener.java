/*
 * Callback told when a download record's progress or state changes.
 */
package com.ralbetec.jalnoren.packmanager.download;

public interface PackDownloadListener {
    void onDownloadUpdate(BaseDownloadInfo downloadInfo);
}
