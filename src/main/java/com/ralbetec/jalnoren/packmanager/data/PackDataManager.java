/*
 * Central store for pack data. Server-side pack info comes from the registered IPackDataManager
 * instances, and installed pack records live in an in-memory map backed by shared preferences.
 * Stored records are loaded lazily once, and every public accessor triggers that load first. Each
 * record is kept as JSON under its own key, with a comma-joined list of all keys under
 * local_pack_keys so the records can be found again after a restart.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.packmanager.download.BasePackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.template.IPackDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 子包数据中心：服务端子包信息（各 {@link IPackDataManager}）和本地安装信息
 */
public class PackDataManager {
    private static final PackDataManager INSTANCE = new PackDataManager();
    private static final String KEY_LIST = "local_pack_keys";
    /**
     * Copy-on-write, so iteration in getPackInfo and initData can run while managers are being
     * registered. Registration order decides which manager answers first.
     */
    private final List<IPackDataManager> dataManagerList = new CopyOnWriteArrayList<>();
    private final Map<String, LocalPackInfo> localPackInfoMap = new ConcurrentHashMap<>();
    private final LocalInfoSp localInfoSp = new LocalInfoSp();
    /**
     * Guarded by the lock of loadLocalData. It is set before loading, so a second call returns at
     * once even if some records failed to parse.
     */
    private boolean hasLoaded = false;

    public static PackDataManager getInstance() {
        return INSTANCE;
    }

    static class LocalInfoSp extends BaseSpUtil {
        @Override
        protected String getSpName() {
            return "PackManager_LocalInfo";
        }
    }

    public void addDataManager(IPackDataManager dataManager) {
        if (dataManager == null || dataManagerList.contains(dataManager)) {
            return;
        }
        dataManagerList.add(dataManager);
    }

    public List<IPackDataManager> getDataManagerList() {
        return dataManagerList;
    }

    /**
     * Local records are loaded before the data managers initialize, so installed records are
     * already in memory during their setup.
     */
    public void initData() {
        loadLocalData();
        for (IPackDataManager dataManager : dataManagerList) {
            dataManager.initData();
        }
    }

    public PackInfo getPackInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (IPackDataManager dataManager : dataManagerList) {
            // Only managers that claim the key are asked. A null result moves on to the next
            // manager instead of ending the search.
            if (dataManager.containsKey(key)) {
                PackInfo packInfo = dataManager.getPackInfo(key);
                if (packInfo != null) {
                    return packInfo;
                }
            }
        }
        return null;
    }

    private synchronized void loadLocalData() {
        if (hasLoaded) {
            return;
        }
        hasLoaded = true;
        String keys = localInfoSp.getString(KEY_LIST, "");
        if (TextUtils.isEmpty(keys)) {
            return;
        }
        // Keys must not contain commas, since the stored list is split on them. Empty pieces from
        // stray separators are skipped.
        for (String key : keys.split(",")) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            try {
                LocalPackInfo info = JsonUtil.fromJson(localInfoSp.getString(key, ""), LocalPackInfo.class);
                if (info != null) {
                    localPackInfoMap.put(key, info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void saveKeyList() {
        // Built from the map's current key set, so it matches the in-memory records at the time of
        // the call.
        localInfoSp.putString(KEY_LIST, TextUtils.join(",", new ArrayList<>(localPackInfoMap.keySet())));
    }

    public LocalPackInfo getLocalPackInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        loadLocalData();
        return localPackInfoMap.get(key);
    }

    /**
     * @param checkAvailable 只返回文件仍存在的子包
     * @param excludeDefault 不包含内置子包
     */
    public List<LocalPackInfo> getLocalInfoList(boolean checkAvailable, boolean excludeDefault) {
        loadLocalData();
        List<LocalPackInfo> list = new ArrayList<>();
        for (LocalPackInfo info : localPackInfoMap.values()) {
            // isAvailable hits the file system for every non-built-in record and may set its
            // errorMsg.
            if (checkAvailable && !info.isAvailable()) {
                continue;
            }
            if (excludeDefault && info.getLocalType() == 1) {
                continue;
            }
            list.add(info);
        }
        return list;
    }

    public void saveLocalPackInfo(LocalPackInfo info) {
        if (info == null || TextUtils.isEmpty(info.getKey())) {
            return;
        }
        loadLocalData();
        // The key list only needs rewriting when a key is added; an update to an existing key just
        // overwrites its JSON.
        boolean isNew = !localPackInfoMap.containsKey(info.getKey());
        localPackInfoMap.put(info.getKey(), info);
        localInfoSp.putString(info.getKey(), JsonUtil.toJson(info));
        if (isNew) {
            saveKeyList();
        }
    }

    public void removeLocalPackInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        loadLocalData();
        localPackInfoMap.remove(key);
        localInfoSp.remove(key);
        // Always rewrites the key list, even when the key was not present.
        saveKeyList();
    }

    /**
     * 旧版本子包数据迁移
     */
    public void importLocalData(List<LocalPackInfo> list) {
        if (list == null) {
            return;
        }
        for (LocalPackInfo info : list) {
            // Null entries and entries without a key are skipped by saveLocalPackInfo; an entry
            // with an existing key replaces the stored one.
            saveLocalPackInfo(info);
        }
    }

    /**
     * 下载安装完成后记录本地子包信息
     *
     * @return 记录成功
     */
    public boolean updateLocalGameInfo(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getKey())
                || TextUtils.isEmpty(downloadInfo.getRootPath())) {
            return false;
        }
        String key = downloadInfo.getKey();
        LocalPackInfo old = getLocalPackInfo(key);
        LocalPackInfo info = new LocalPackInfo();
        info.setKey(key);
        info.setMd5(downloadInfo.getPackMd5());
        info.setRootPath(downloadInfo.getRootPath());
        info.setPackType(downloadInfo.getPackType());
        info.setDownloadType(downloadInfo.getDownloadType());
        BasePackDownloadInfo.PackDownloadConfig resourceInfo = downloadInfo.getResourceInfo();
        BasePackDownloadInfo.PackDownloadConfig languageInfo = downloadInfo.getLanguageInfo();
        // Download type 1 (Bundle) installs directly into the root directory, so the root doubles
        // as the resource path. Otherwise the resource file's target directory is used.
        if (downloadInfo.getDownloadType() == 1) {
            info.setResourcePath(downloadInfo.getRootPath());
        } else {
            info.setResourcePath(resourceInfo != null ? resourceInfo.path : null);
        }
        info.setLanguagePath(languageInfo != null ? languageInfo.path : null);
        info.setFileLanguage(downloadInfo.getLanguage());
        info.setRecentlyLanguage(downloadInfo.getLanguage());
        info.setScene(downloadInfo.getScene());
        info.update(downloadInfo.getIcon(), downloadInfo.getImage(), downloadInfo.getName(), downloadInfo.getDesc());
        info.setUpdateTime(System.currentTimeMillis());
        info.setTotalSize(sizeOf(new File(downloadInfo.getRootPath())));
        // Fails without saving anything when the root or resource directory is missing on disk.
        if (!info.isAvailable()) {
            return false;
        }
        // Only these two extras carry over from the previous record; its other extras are dropped.
        // Each put also saves the record, so it is already stored before the final save below.
        if (old != null) {
            info.put("KEY_SUBPACKAGE_NAME", old.getExtra("KEY_SUBPACKAGE_NAME", null));
            info.put("KEY_SUBPACKAGE_IMAGE_URL_H", old.getExtra("KEY_SUBPACKAGE_IMAGE_URL_H", null));
        }
        // Non-empty values from the new download override the carried-over ones.
        String name = downloadInfo.getStringExtra("KEY_SUBPACKAGE_NAME");
        if (!TextUtils.isEmpty(name)) {
            info.put("KEY_SUBPACKAGE_NAME", name);
        }
        String image = downloadInfo.getStringExtra("KEY_SUBPACKAGE_IMAGE_URL_H");
        if (!TextUtils.isEmpty(image)) {
            info.put("KEY_SUBPACKAGE_IMAGE_URL_H", image);
        }
        String reportTitle = downloadInfo.getStringExtra("KEY_LOCAL_REPORT_TITLE");
        if (!TextUtils.isEmpty(reportTitle)) {
            info.put("KEY_LOCAL_REPORT_TITLE", reportTitle);
        }
        saveLocalPackInfo(info);
        return true;
    }

    private static long sizeOf(File file) {
        // Returns the byte length of a file or the recursive total of a directory. A missing path
        // counts as 0, as does a directory whose listing returns null.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
