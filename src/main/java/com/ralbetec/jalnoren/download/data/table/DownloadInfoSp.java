/*
 * Supplies the store name for BaseSpUtil. DownloadInfoManager keeps each download record here as
 * JSON under its key, through one shared instance.
 */
package com.ralbetec.jalnoren.download.data.table;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

public class DownloadInfoSp extends BaseSpUtil {

    private static final String SP_NAME = "dm_download_info";
    private static DownloadInfoSp INSTANCE = new DownloadInfoSp();
    public static DownloadInfoSp getInstance() {
        return INSTANCE;
    }

    @Override
    public String getSpName() {
        return SP_NAME;
    }
}
