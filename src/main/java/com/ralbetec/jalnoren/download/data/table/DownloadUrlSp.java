/*
 * Supplies the store name for BaseSpUtil. DownloadInfoManager uses this store, through one shared
 * instance, to map a download url to its record key.
 */
package com.ralbetec.jalnoren.download.data.table;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

public class DownloadUrlSp extends BaseSpUtil {

    private static final String SP_NAME = "dm_download_info_url";
    private static DownloadUrlSp INSTANCE = new DownloadUrlSp();
    public static DownloadUrlSp getInstance() {
        return INSTANCE;
    }

    @Override
    public String getSpName() {
        return SP_NAME;
    }
}
