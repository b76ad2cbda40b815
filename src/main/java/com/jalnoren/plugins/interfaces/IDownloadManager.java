/*
 * Download entry points for plain files, apps and archives, each reporting through an
 * IDownloadListener. Downloads can be paused or cancelled by address or by file path, and
 * deleteFile chooses whether the file is removed on cancel.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.OpenAppBean;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

/**
 * Describe：下载管理组件（带通知栏、安装与解压的下载）
 */
public interface IDownloadManager {

    void startDownload(String url, String title, String filePath, String iconUrl, boolean showNotification,
                       boolean restart, IDownloadListener listener);

    /**
     * packageName, install and platform apply only to app downloads; the system-downloader variant
     * takes an OpenAppBean instead.
     */
    void startDownloadApk(String url, String title, String filePath, String iconUrl, String packageName,
                          boolean install, boolean showNotification, boolean restart, String platform,
                          IDownloadListener listener);

    /**
     * The downloaded archive is unpacked into upZipPath.
     */
    void startDownloadZip(String url, String title, String filePath, String iconUrl, String upZipPath,
                          boolean isDelete, boolean restart, IDownloadListener listener);

    /**
     * The file is saved under savePath with the given suffix.
     */
    void startDownloadFromServer(String url, String savePath, String suffixName, IDownloadListener listener);

    void pauseByUrl(String url);

    void pauseByFilePath(String filePath);

    /**
     * Cancelling by address and cancelling by file path are separate calls, so the caller must
     * know which one the download was started with.
     */
    void cancelByUrl(String url, boolean deleteFile);

    void cancelByFilePath(String filePath, boolean deleteFile);

    /**
     * 下载文件的保存路径
     */
    String getFilePath(String url, String fileName, String suffixName, String folder);

    /**
     * 下载音频到缓存目录
     *
     * @return 保存路径
     */
    String startDownloadAudio(String url, IDownloadListener listener);

    /**
     * 用系统下载器下载应用
     */
    void downloadApkForSystem(OpenAppBean openAppBean, IDownloadListener listener);
}
