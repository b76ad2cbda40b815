/*
 * Reconciles a stored download record with the installed pack. When the local pack is available
 * and its MD5 equals the record's pack MD5, the record moves to state 3 with its error cleared and
 * its progress rechecked.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;

public class PackDownloadHelper {

    /**
     * 应用中途退出的下载：若同一版本已安装完成，则标记为已完成
     */
    public static void checkInstallState(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(downloadInfo.getKey());
        if (localPackInfo == null || !localPackInfo.isAvailable()) {
            return;
        }
        // An empty record MD5 never matches, so such a record is left as it is even if the local
        // MD5 is empty too.
        if (!TextUtils.isEmpty(downloadInfo.getPackMd5()) && TextUtils.equals(downloadInfo.getPackMd5(), localPackInfo.getMd5())) {
            downloadInfo.setState(3);
            downloadInfo.setError(null);
            downloadInfo.checkProgress();
        }
    }
}
