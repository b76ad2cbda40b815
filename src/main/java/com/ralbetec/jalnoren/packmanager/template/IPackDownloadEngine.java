/*
 * Contract for one download engine; support(key) tells whether it handles a pack, and each engine
 * reports its kind through getDownloadType. Pausing is offered both by record and by key alone.
 */
package com.ralbetec.jalnoren.packmanager.template;

import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

public interface IPackDownloadEngine {
    /**
     * @return {@link com.ralbetec.jalnoren.packmanager.download.PackDownloadManage.DownloadType}
     */
    int getDownloadType();

    boolean support(String key);

    CommonResult download(PackDownloadInfo downloadInfo);

    boolean pause(PackDownloadInfo downloadInfo);

    boolean pause(String key);

    void cancel(String key, PackDownloadInfo downloadInfo);

    void refreshDownloadState(String key);

    void removeDownloadCache(PackDownloadInfo downloadInfo);
}
