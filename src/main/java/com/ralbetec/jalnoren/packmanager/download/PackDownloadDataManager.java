/*
 * Keeps one download record per pack key in a map, backed by JSON strings in a shared-preferences
 * file; lookups fill the map lazily from storage. createDownloadInfo builds or reuses a record
 * without storing it, saveData writes it to both layers, and removeDownloadInfo and clearAll drop
 * records. initData scans the stored records to discard stale ones and reset the rest to state 2.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载任务数据管理器
 */
public class PackDownloadDataManager {
    private static PackDownloadDataManager INSTANCE = new PackDownloadDataManager();

    Map<String, PackDownloadInfo> downloadInfoMap = new HashMap<>();
    /**
     * Returned directly by getDownloadInterruptKeyList, so callers change this same list; saveData
     * removes a key once its record is saved with state 10 or 3.
     */
    List<String> downloadInterruptKeyList = new ArrayList<>();

    DownloadInfoSp downloadInfoSp = new DownloadInfoSp();

    /**
     * 标识是否已初始化，保证只执行一次
     */
    boolean hasInit = false;

    public static PackDownloadDataManager getInstance() {
        return INSTANCE;
    }

    static class DownloadInfoSp extends BaseSpUtil {
        @Override
        protected String getSpName() {
            return "PackManager_DownloadInfo";
        }
    }

    /**
     * Clears only stored and cached records; the interrupt list and hasInit keep their values.
     */
    public void clearAll() {
        downloadInfoSp.clearAll();
        downloadInfoMap.clear();
    }

    public PackDownloadInfo createDownloadInfo(String key, PackInfo packInfo, Map<String, Object> extras) {
        PackDownloadInfo packDownloadInfo = getDownloadInfo(key);
        // A cached or stored record is reused unless its pack type differs from the current
        // PackInfo, in which case a fresh record replaces it. Neither the map nor storage changes
        // here.
        if (packDownloadInfo == null || packInfo.getPackType() != packDownloadInfo.getPackType()) {
            packDownloadInfo = new PackDownloadInfo(packInfo);
        }
        if (TextUtils.isEmpty(packDownloadInfo.packId)) {
            packDownloadInfo.packId = packInfo.getId();
        }
        packDownloadInfo.putExtras(extras);
        return packDownloadInfo;
    }

    public List<PackDownloadInfo> getAllDownloadedInfo(boolean includeDownloading) {
        List<String> allList = downloadInfoSp.allKeys();
        if (allList != null && allList.size() != 0) {
            List<PackDownloadInfo> downloadedList = new ArrayList<>();
            for (String key : allList) {
                PackDownloadInfo downloadInfo = getDownloadInfo(key);
                if (downloadInfo != null) {
                    // A record counts only if it has a start time or downloaded bytes; when
                    // includeDownloading is false, keys that are currently downloading are
                    // skipped.
                    if (downloadInfo.getStartTime() != 0 || downloadInfo.getDownloadSize() != 0) {
                        if (!includeDownloading && PackDownloadManage.getInstance().isDownloading(key)) {
                            continue;
                        }
                        downloadedList.add(downloadInfo);
                    }
                }
            }
            return downloadedList;
        }
        // Returns null, not an empty list, when storage holds no keys; an empty list means keys
        // exist but none qualify.
        return null;
    }

    public PackDownloadInfo getDownloadInfo(String key) {
        PackDownloadInfo downloadInfo = downloadInfoMap.get(key);
        // On a cache miss the stored JSON is parsed and cached. An empty string or a parse error
        // leaves the result null and the map unchanged.
        if (downloadInfo == null) {
            try {
                String infoJson = downloadInfoSp.getString(key, "");
                if (!TextUtils.isEmpty(infoJson)) {
                    downloadInfo = JsonUtil.fromJson(infoJson, PackDownloadInfo.class);
                }
                if (downloadInfo != null) {
                    downloadInfoMap.put(key, downloadInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return downloadInfo;
    }

    public List<String> getDownloadInterruptKeyList() {
        return downloadInterruptKeyList;
    }

    public void initData() {
        if (hasInit) {
            return;
        }
        // 根据下载中的数据进行校验查询是否已安装，在和其他状态一样进行过期处理。
        List<PackDownloadInfo> downloadingList = getAllDownloadedInfo(true);
        // Returning here leaves hasInit false, so a later call scans storage again.
        if (downloadingList == null || downloadingList.size() == 0) {
            return;
        }
        for (PackDownloadInfo downloadInfo : downloadingList) {
            if (downloadInfo == null) {
                continue;
            }
            downloadInfo.setOpenNotice(false);
            if (downloadInfo.isOutOfDate()) {
                LogUtil.e("PackDownload","下载数据过期：" + downloadInfo.key);
                removeDownloadInfo(downloadInfo.key);
                // The record is removed at once; cache deletion and the out-of-date callback run
                // on a ThreadManager thread.
                ThreadManager.run(new Runnable() {
                    @Override
                    public void run() {
                        PackDownloadManage.getInstance().removeDownloadCache(downloadInfo.key);
                        PackStateManager.getInstance().onDownloadInfoOutOfDate(downloadInfo);
                    }
                });
            } else if (downloadInfo.isAvailable()) {
                // Any state other than 10 and 2 is set to 2 with an exit error and an install
                // check, then saved; state 10 becomes 2 without the error. Example: a record left
                // in state 1 ends in state 2 carrying that error.
                if (downloadInfo.getState() != 10 && downloadInfo.getState() != 2) {
                    downloadInfo.setState(2);
                    downloadInfo.setOpenNotice(false);
                    downloadInfo.setError(new PackDownloadError("未下载完成退出应用", 0, "应用强制退出或崩溃"));
                    PackDownloadHelper.checkInstallState(downloadInfo);
                } else {
                    downloadInfo.setState(2);
                }
                downloadInfo.save();
            } else {
                // Records that are neither out of date nor available are dropped the same way, but
                // without the out-of-date callback.
                LogUtil.e("PackDownload","切语言等或未真正开始下载导致的数据过期：" + downloadInfo.key);
                removeDownloadInfo(downloadInfo.key);
                ThreadManager.run(new Runnable() {
                    @Override
                    public void run() {
                        PackDownloadManage.getInstance().removeDownloadCache(downloadInfo.key);
                    }
                });
            }
        }
        hasInit = true;
    }

    /**
     * 移除下载记录。
     */
    public void removeDownloadInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        downloadInfoMap.remove(key);
        downloadInfoSp.remove(key);
    }

    /**
     * 保存或覆盖下载数据
     */
    public void saveData(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        if (downloadInterruptKeyList.contains(downloadInfo.getKey()) && (downloadInfo.getState() == 10 || downloadInfo.getState() == 3)) {
            downloadInterruptKeyList.remove(downloadInfo.getKey());
        }
        downloadInfoMap.put(downloadInfo.getKey(), downloadInfo);
        // Both layers are overwritten, so the next getDownloadInfo returns this same object
        // without reading storage.
        downloadInfoSp.putString(downloadInfo.getKey(), JsonUtil.toJson(downloadInfo));
    }

}
