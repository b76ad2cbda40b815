/*
 * Builds the download directory paths. getRootPath picks a writable base directory, trying shared
 * external storage first, then the app's external files dir, then internal files storage. The
 * other getters append fixed subfolders under BBDownload/. The root is re-evaluated on every call,
 * so results can change if storage writability changes between calls.
 */
package com.ralbetec.jalnoren.download.constants;

import android.os.Environment;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;

public class Constants {


    /**
     * 设置表ID Key
     */
    public static final String DOWNLOAD_INDEX_KEY = "BB_Download_ID";

    /**
     * 根路径
     */
    public static final String PATH_DOWNLOAD_ROOT = "BBDownload/";

    /**
     * 默认的下载路径
     */
    public static final String PATH_DOWNLOAD_DEFAULT = PATH_DOWNLOAD_ROOT + "default/";

    /**
     * 默认的下载Icon路径
     */
    public static final String PATH_DOWNLOAD_ICON = PATH_DOWNLOAD_ROOT + "icon/";

    /**
     * 默认的下载Cache路径
     */
    public static final String PATH_DOWNLOAD_CACHE = PATH_DOWNLOAD_ROOT + "cache/";


    /**
     * 获取根路径
     *
     * @return
     */
    public static String getRootPath() {
        String downloadPath;
        // First choice is a folder on shared external storage, named by the fixed directory plus
        // this app's package name, so each host app gets its own subfolder.
        if (BBHelper.isExternalStorageDirCanWrite()) {
            //com.ralbetec.jalnoren/package
            downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "com.ralbetec.jalnoren" + File.separator + BBHelper.getPackageName()
                    + File.separator;
        } else if (BBHelper.isExternalFilesDirCanWrite()) {
            // Fallback to the app-specific external files directory when shared storage is not
            // writable.
            downloadPath = BBHelper.getAppContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        } else {
            // Last fallback is internal app storage.
            downloadPath = BBHelper.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
        }
        return downloadPath;
    }


    public static String getDefaultDownloadPath() {
        // With a root of "/sdcard/com.ralbetec.jalnoren/pkg/", this gives
        // "/sdcard/com.ralbetec.jalnoren/pkg/BBDownload/default/".
        return getRootPath() + PATH_DOWNLOAD_DEFAULT;
    }

    /**
     * Icon图标路径
     *
     * @return
     */
    public static String getIconPath() {
        return getRootPath() + PATH_DOWNLOAD_ICON;
    }

    /**
     * 缓存路径
     *
     * @return
     */
    public static String getCachePath() {
        return getRootPath() + PATH_DOWNLOAD_CACHE;
    }


}
