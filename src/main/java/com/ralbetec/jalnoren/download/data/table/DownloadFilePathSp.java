/*
 * Supplies the store name for BaseSpUtil. DownloadInfoManager uses this store, through one shared
 * instance, to map a download's file path to its record key.
 */
package com.ralbetec.jalnoren.download.data.table;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

public class DownloadFilePathSp extends BaseSpUtil {

    private static final String SP_NAME = "dm_download_info_filePath";
    private static DownloadFilePathSp INSTANCE = new DownloadFilePathSp();
    public static DownloadFilePathSp getInstance() {
        return INSTANCE;
    }

    @Override
    public String getSpName() {
        return SP_NAME;
    }
}
