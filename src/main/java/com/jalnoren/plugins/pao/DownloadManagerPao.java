/*
 * Routes file downloads, pauses and cancels. Each method first asks getDownloadManager() for an
 * IDownloadManager; when one is returned, it passes every argument to it and returns at once.
 * Otherwise it falls back to the DownloadManager library, passing only the URL or file path and
 * the listener. The lookup is made on every call, so each call uses whatever getDownloadManager()
 * returns at that moment.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IDownloadManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;

/**
 * Describe：下载管理门面；没有下载组件时文件下载、暂停与取消直接交给下载库，
 * 通知栏、安装与解压则不做
 */
public class DownloadManagerPao extends BaseDownloadManagerPao {

    public static void startDownload(String url, String title, String filePath, String iconUrl,
                                     boolean showNotification, boolean restart, IDownloadListener listener) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.startDownload(url, title, filePath, iconUrl, showNotification, restart, listener);
            return;
        }
        // In the fallback, title, iconUrl, showNotification and restart are not used, and progress
        // reaches the caller only through listener.
        DownloadManager.download(url, filePath, listener);
    }

    public static void startDownloadApk(String url, String title, String filePath, String iconUrl, String packageName,
                                        boolean install, boolean showNotification, boolean restart, String platform,
                                        IDownloadListener listener) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.startDownloadApk(url, title, filePath, iconUrl, packageName, install, showNotification, restart,
                    platform, listener);
            return;
        }
        // The fallback also drops packageName, install and platform, so the APK is only saved at
        // filePath.
        DownloadManager.download(url, filePath, listener);
    }

    public static void startDownloadZip(String url, String title, String filePath, String iconUrl, String upZipPath,
                                        boolean isDelete, boolean restart, IDownloadListener listener) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.startDownloadZip(url, title, filePath, iconUrl, upZipPath, isDelete, restart, listener);
            return;
        }
        // The fallback does not use upZipPath or isDelete, so the archive stays packed at
        // filePath.
        DownloadManager.download(url, filePath, listener);
    }

    public static void startDownloadFromServer(String url, String savePath, String suffixName, IDownloadListener listener) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.startDownloadFromServer(url, savePath, suffixName, listener);
            return;
        }
        // Without a plugin, the target is built by getFilePath with no fileName: the URL's last
        // segment with suffixName applied, placed inside savePath.
        DownloadManager.download(url, getFilePath(url, null, suffixName, savePath), listener);
    }

    public static void pauseByUrl(String url) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.pauseByUrl(url);
            return;
        }
        DownloadManager.pauseByUrl(url);
    }

    public static void pauseByFilePath(String filePath) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.pauseByFilePath(filePath);
            return;
        }
        DownloadManager.pauseByFilePath(filePath);
    }

    public static void cancelByUrl(String url, boolean deleteFile) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.cancelByUrl(url, deleteFile);
            return;
        }
        // The path is read before the cancel; when it is null nothing is deleted, and the result
        // of delete() is not checked.
        String filePath = DownloadManager.getDownloadFilePath(url);
        DownloadManager.cancelByUrl(url);
        if (deleteFile && filePath != null) {
            new File(filePath).delete();
        }
    }

    public static void cancelByFilePath(String filePath, boolean deleteFile) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.cancelByFilePath(filePath, deleteFile);
            return;
        }
        // With deleteFile false, the file is left on disk.
        DownloadManager.cancelByFilePath(filePath);
        if (deleteFile && filePath != null) {
            new File(filePath).delete();
        }
    }

    /**
     * 下载文件的保存路径：folder 下，文件名默认取链接最后一段
     *
     * @param fileName   文件名（不含后缀），为空时取链接最后一段
     * @param suffixName 后缀，为空时沿用链接里的
     */
    public static String getFilePath(String url, String fileName, String suffixName, String folder) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            return plugin.getFilePath(url, fileName, suffixName, folder);
        }
        // A null or empty fileName means the name is taken from url, which must then be non-null.
        String name = fileName;
        if (name == null || name.isEmpty()) {
            String path = url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            // Takes the text after the last '/', or the whole path if there is none. For example,
            // a url ending in "/b.mp3?x=1" with suffixName "ogg" and folder "/s" gives "b.mp3",
            // then "b", then "/s/b.ogg".
            name = path.substring(path.lastIndexOf('/') + 1);
            // The old extension is cut only when a new suffix will be added and the dot is not the
            // first character, so ".cfg" keeps its name.
            if (suffixName != null && !suffixName.isEmpty() && name.lastIndexOf('.') > 0) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
        }
        if (suffixName != null && !suffixName.isEmpty()) {
            // Accepts the suffix with or without its dot. A caller-given fileName keeps any
            // extension it has, so "a.txt" with "ogg" becomes "a.txt.ogg".
            name = name + (suffixName.startsWith(".") ? suffixName : "." + suffixName);
        }
        return new File(folder, name).getAbsolutePath();
    }
}
