/*
 * Facade over the pack subsystem: install and version queries read PackDataManager and
 * PackFileManager, lock queries combine a PackInfo's pay type with CustomConfig's switch callback,
 * usage data goes to PackExtraInfoManager, and removal clears files and records, then announces
 * the change through PackStateManager. Its only own state is the reward key set.
 */
package com.ralbetec.jalnoren.packmanager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.data.DefaultPackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackExtraInfoManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.packmanager.template.IPackStateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 子包管理入口：安装状态、解锁状态、使用信息、删除
 */
public class PackManager {
    private static final PackManager INSTANCE = new PackManager();
    /**
     * 以激励方式打开的子包，打开一次后消耗
     */
    private final Set<String> rewardKeySet = Collections.synchronizedSet(new HashSet<String>());

    public static PackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Static and idempotent: marks the config initialized and returns it for chained setup.
     */
    public static CustomConfig init() {
        CustomConfig.getInstance().markInit();
        return CustomConfig.getInstance();
    }

    public void setPackStateCallback(IPackStateCallback callback) {
        // Adds rather than replaces: earlier callbacks stay registered, and PackStateManager
        // ignores null and duplicates.
        PackStateManager.getInstance().addCallback(callback);
    }

    public void initData() {
        // Pack records are loaded before download records.
        PackDataManager.getInstance().initData();
        PackDownloadDataManager.getInstance().initData();
    }

    public PackInfo getPackInfo(String key) {
        return PackDataManager.getInstance().getPackInfo(key);
    }

    public LocalPackInfo getLocalPackInfo(String key) {
        return PackDataManager.getInstance().getLocalPackInfo(key);
    }

    /**
     * @param checkAvailable 只返回文件仍存在的子包
     */
    public List<LocalPackInfo> getLocalPackInfo(boolean checkAvailable) {
        // false is the flag getAllLocalNDownloadInfo sets to !includeDefault, so built-in packs
        // are included here.
        return PackDataManager.getInstance().getLocalInfoList(checkAvailable, false);
    }

    /**
     * 本地子包和下载记录
     *
     * @param includeDefault     包含内置子包
     * @param includeDownload    包含未安装完成的下载记录
     * @param includeDownloading 下载记录中包含正在下载的
     */
    public List<IBasePackInfo> getAllLocalNDownloadInfo(boolean includeDefault, boolean includeDownload, boolean includeDownloading) {
        List<IBasePackInfo> list = new ArrayList<>();
        Set<String> keys = new HashSet<>();
        // Local records come first and claim their keys, so a download record for a key already
        // local is left out; local a with downloads a and b gives local a, then download b.
        for (LocalPackInfo info : PackDataManager.getInstance().getLocalInfoList(false, !includeDefault)) {
            list.add(info);
            keys.add(info.getKey());
        }
        if (includeDownload) {
            List<PackDownloadInfo> downloadList = PackDownloadDataManager.getInstance().getAllDownloadedInfo(includeDownloading);
            if (downloadList != null) {
                for (PackDownloadInfo info : downloadList) {
                    if (!keys.contains(info.getKey())) {
                        list.add(info);
                        keys.add(info.getKey());
                    }
                }
            }
        }
        return list;
    }

    public boolean isInstall(String key) {
        LocalPackInfo info = getLocalPackInfo(key);
        // A record of local type 1 never counts as installed, nor one whose isAvailable is false.
        return info != null && info.getLocalType() != 1 && info.isAvailable();
    }

    public boolean isDownloading(String key) {
        return PackDownloadManage.getInstance().isDownloading(key);
    }

    /**
     * 已安装且与服务端最新版本一致
     */
    public boolean isUpToDate(String key) {
        LocalPackInfo info = getLocalPackInfo(key);
        if (info == null) {
            return false;
        }
        String latestMd5 = PackFileManager.getInstance().getPackMd5(key);
        // When PackFileManager has no md5, the one in PackInfo is used; with neither, the pack
        // counts as up to date. Example: local m1 against latest m2 gives false.
        if (TextUtils.isEmpty(latestMd5)) {
            PackInfo packInfo = getPackInfo(key);
            latestMd5 = packInfo == null ? null : packInfo.getMd5();
        }
        return TextUtils.isEmpty(latestMd5) || TextUtils.equals(latestMd5, info.getMd5());
    }

    public boolean isDefaultPack(String key) {
        return DefaultPackManager.getInstance().getDefaultPackInfo(key) != null;
    }

    private static int getPayType(PackInfo packInfo) {
        // Missing pack info reads as pay type 0, which isFree treats as free.
        return packInfo == null ? 0 : packInfo.getPayType();
    }

    /**
     * 免费子包
     */
    public boolean isFree(PackInfo packInfo) {
        return getPayType(packInfo) <= 1;
    }

    public boolean isFree(PackDownloadInfo downloadInfo) {
        // A null record counts as free, as does a record whose key has no pack info.
        return downloadInfo == null || isFree(getPackInfo(downloadInfo.getKey()));
    }

    /**
     * 限免子包
     */
    public boolean isFreeTry(PackInfo packInfo) {
        return getPayType(packInfo) == 2;
    }

    public boolean isFreeTry(PackDownloadInfo downloadInfo) {
        // Unlike isFree, a null record or missing pack info gives false here.
        return downloadInfo != null && isFreeTry(getPackInfo(downloadInfo.getKey()));
    }

    public boolean isFreeTry(String key) {
        return isFreeTry(getPackInfo(key));
    }

    /**
     * 可以直接打开：免费、限免，或配置为全部解锁（会员）
     */
    public boolean isUnLock(PackInfo packInfo) {
        // Free and free-try short-circuit; otherwise only a registered callback returning true
        // unlocks. Example: pay type 3 with no callback is locked.
        if (isFree(packInfo) || isFreeTry(packInfo)) {
            return true;
        }
        CustomConfig.PackSwitchCallback callback = CustomConfig.getInstance().getSwitchCallback();
        return callback != null && callback.unLockAll();
    }

    public boolean isUnLock(String key) {
        return isUnLock(getPackInfo(key));
    }

    public boolean isLock(PackInfo packInfo) {
        return !isUnLock(packInfo);
    }

    public boolean isReward(String key) {
        return !TextUtils.isEmpty(key) && rewardKeySet.contains(key);
    }

    public void consumeRewardKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            rewardKeySet.remove(key);
        }
    }

    public long getOpenTime(String key) {
        return PackExtraInfoManager.getInstance().getOpenTime(key);
    }

    public void setOpenTime(String key, long time) {
        PackExtraInfoManager.getInstance().setOpenTime(key, time);
    }

    public void setCurStage(String key, int stage) {
        PackExtraInfoManager.getInstance().setCurStage(key, stage);
    }

    public void setCompleted(String key, boolean completed) {
        PackExtraInfoManager.getInstance().setCompleted(key, completed);
    }

    /**
     * 记录子包被打开
     *
     * @param type       打开来源类型
     * @param classifyId 所在分类
     */
    public void onGameOpen(int type, String classifyId, String key, String scene) {
        // Stores the current wall-clock time through the scene-keyed setOpenTime.
        PackExtraInfoManager.getInstance().setOpenTime(key, scene, System.currentTimeMillis());
    }

    /**
     * 删除已安装的子包（文件和记录）及其下载记录
     */
    public void removePack(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The local record is read before anything is removed so its root path is still known for
        // deletion.
        LocalPackInfo info = getLocalPackInfo(key);
        // The download record is removed even when nothing is installed.
        PackDownloadManage.getInstance().removeDownloadInfo(key);
        // Records of local type 1 keep their files and records; only the download removal and the
        // notice apply to them.
        if (info != null && info.getLocalType() != 1) {
            PackHelper.deleteFile(info.getRootPath());
            PackDataManager.getInstance().removeLocalPackInfo(key);
            PackExtraInfoManager.getInstance().remove(key);
        }
        // Callbacks are told even when nothing was removed; an empty key returns earlier with no
        // notice.
        PackStateManager.getInstance().onPackStateUpdate(key);
    }

    public void removePack(List<String> keyList) {
        if (keyList == null) {
            return;
        }
        for (String key : keyList) {
            // Each key is removed and announced separately, in list order.
            removePack(key);
        }
    }

    public void removePackAsync(final String key) {
        // Runs on ThreadManager's thread, so state callbacks from this removal arrive there, not
        // on the caller's thread.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                removePack(key);
            }
        });
    }
}
