/*
 * Shared base for the download facades: getDownloadManager resolves the download module, and
 * DownloadManagerPao extends this class with the remaining operations. Audio downloads fall back
 * to the download library, while system APK downloads have no fallback.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.plugins.interfaces.IDownloadManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

/**
 * Describe：下载门面的基础部分
 */
public class BaseDownloadManagerPao extends BasePao {

    protected static IDownloadManager getDownloadManager() {
        return getPlugin(AppModuleName.DownloadManager);
    }

    /**
     * 下载音频；没有下载组件时直接用下载库下载到默认缓存路径
     *
     * @return 保存路径，未知时为 ""
     */
    public static String startDownloadAudio(String url, IDownloadListener listener) {
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            return plugin.startDownloadAudio(url, listener);
        }
        // Without the module the file goes where the library places it by default; the path is
        // asked for by url only after download() has started it.
        DownloadManager.download(url, listener);
        String filePath = DownloadManager.getDownloadFilePath(url);
        return filePath == null ? "" : filePath;
    }

    public static void downloadApkForSystem(OpenAppBean openAppBean, IDownloadListener listener) {
        // No fallback: without the module nothing is downloaded and this listener is never called.
        IDownloadManager plugin = getDownloadManager();
        if (plugin != null) {
            plugin.downloadApkForSystem(openAppBean, listener);
        }
    }
}
