/*
 * Caches, per subpackage, the latest pack and language file MD5s, sizes and download URL lists,
 * reachable by subpackage key or by package ID. Two concurrent maps index shared FileRecord
 * objects. obtain finds or creates a record and files it under each non-empty key and ID it gets,
 * and getRecord reads by key, falling back to the ID that PackDataManager holds for that key.
 * Records change only through update, which refreshPackFileInfo also calls for each entry of a
 * server reply fetched inside a task given to ThreadManager.run. Readers get copies, never the
 * records.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import android.text.TextUtils;

import com.jalnoren.plugin.packmanager.net.NetDownloadSourceInfo;
import com.jalnoren.plugin.packmanager.net.NetMd5RequestItem;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.domain.DefaultDomainProvider;
import com.ralbetec.jalnoren.packmanager.net.PackApiManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetData;
import com.ralbetec.jalnoren.packmanager.net.data.PackServerResult;
import com.ralbetec.jalnoren.packmanager.template.IPackDomainProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Response;

/**
 * 子包最新文件信息（MD5、下载地址），按子包标识或子包 ID 查询
 */
public class PackFileManager {
    private static final PackFileManager INSTANCE = new PackFileManager();
    private final IPackDomainProvider domainProvider = new DefaultDomainProvider();
    /**
     * Both maps can point at the same FileRecord, one under the subpackage key and one under its
     * package ID, so a write through either index is seen through the other.
     */
    private final Map<String, FileRecord> keyMap = new ConcurrentHashMap<>();
    private final Map<String, FileRecord> idMap = new ConcurrentHashMap<>();

    /**
     * Mutable per-subpackage entry: update writes each MD5 together with its size, and the URL
     * lists only grow.
     */
    private static class FileRecord {
        String packMd5;
        String langMd5;
        long packSize;
        long langSize;
        final List<String> packUrlList = Collections.synchronizedList(new ArrayList<String>());
        final List<String> langUrlList = Collections.synchronizedList(new ArrayList<String>());

        /**
         * Appends each URL unless it is empty or already listed, keeping first-seen order:
         * addUrls("a", null) then addUrls("a", "b") leaves pack [a] and lang [b].
         */
        void addUrls(String packUrl, String langUrl) {
            if (!TextUtils.isEmpty(packUrl) && !packUrlList.contains(packUrl)) {
                packUrlList.add(packUrl);
            }
            if (!TextUtils.isEmpty(langUrl) && !langUrlList.contains(langUrl)) {
                langUrlList.add(langUrl);
            }
        }
    }

    public static PackFileManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads by key only. On a keyMap miss it asks PackDataManager for the key's package ID and
     * tries idMap. Returns null for an empty key or when neither lookup hits.
     */
    private FileRecord getRecord(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        FileRecord record = keyMap.get(key);
        if (record == null) {
            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
            if (packInfo != null && !TextUtils.isEmpty(packInfo.getId())) {
                record = idMap.get(packInfo.getId());
            }
        }
        return record;
    }

    /**
     * Lookup order is key, then ID, then a scan of keyMap for a key whose PackInfo has this ID,
     * which runs only when no key is given. Example: key k made record R, and k's PackInfo ID is
     * 7; a call with no key and ID 7 finds R in the scan and adds idMap[7] = R. If both are empty,
     * a new record is returned but stored in neither map.
     */
    private FileRecord obtain(String key, String id) {
        FileRecord record = null;
        if (!TextUtils.isEmpty(key)) {
            record = keyMap.get(key);
        }
        if (record == null && !TextUtils.isEmpty(id)) {
            record = idMap.get(id);
        }
        if (record == null && TextUtils.isEmpty(key) && !TextUtils.isEmpty(id)) {
            for (Map.Entry<String, FileRecord> entry : keyMap.entrySet()) {
                PackInfo packInfo = PackDataManager.getInstance().getPackInfo(entry.getKey());
                if (packInfo != null && id.equals(packInfo.getId())) {
                    record = entry.getValue();
                    break;
                }
            }
        }
        if (record == null) {
            record = new FileRecord();
        }
        if (!TextUtils.isEmpty(key)) {
            keyMap.put(key, record);
        }
        if (!TextUtils.isEmpty(id)) {
            idMap.put(id, record);
        }
        return record;
    }

    public String getPackMd5(String key) {
        FileRecord record = getRecord(key);
        return record == null ? null : record.packMd5;
    }

    public String getLangMd5(String key) {
        FileRecord record = getRecord(key);
        return record == null ? null : record.langMd5;
    }

    /**
     * Returns a snapshot copy, so the caller can iterate or change it without affecting the cache
     * or holding its lock.
     */
    public List<String> getPackDownloadUrlList(String key) {
        FileRecord record = getRecord(key);
        return record == null ? null : new ArrayList<>(record.packUrlList);
    }

    public List<String> getLangDownloadUrlList(String key) {
        FileRecord record = getRecord(key);
        return record == null ? null : new ArrayList<>(record.langUrlList);
    }

    /**
     * Carries only MD5s and sizes, not URLs; a size is 0 when its MD5 was never set.
     */
    public PackDownloadFileInfo getFileInfo(String key) {
        FileRecord record = getRecord(key);
        if (record == null) {
            return null;
        }
        NetDownloadSourceInfo sourceInfo = new NetDownloadSourceInfo();
        sourceInfo.packageFileInfo = new NetDownloadSourceInfo.PackageFileInfo();
        sourceInfo.packageFileInfo.fileMD5 = record.packMd5;
        sourceInfo.packageFileInfo.fileSize = record.packSize;
        sourceInfo.langFileInfo = new NetDownloadSourceInfo.LangFileInfo();
        sourceInfo.langFileInfo.fileMD5 = record.langMd5;
        sourceInfo.langFileInfo.fileSize = record.langSize;
        return new PackDownloadFileInfo(key, sourceInfo);
    }

    /**
     * Fields are replaced only when the incoming MD5 is non-empty, so an entry that lacks the
     * language file keeps the cached language MD5 and size; URLs are added to, not replaced.
     */
    public void update(PackDownloadFileInfo fileInfo) {
        if (fileInfo == null) {
            return;
        }
        FileRecord record = obtain(fileInfo.getKey(), fileInfo.getPackageID());
        if (!TextUtils.isEmpty(fileInfo.getPackMD5())) {
            record.packMd5 = fileInfo.getPackMD5();
            record.packSize = fileInfo.getPackSize();
        }
        if (!TextUtils.isEmpty(fileInfo.getLangMD5())) {
            record.langMd5 = fileInfo.getLangMD5();
            record.langSize = fileInfo.getLangSize();
        }
        record.addUrls(fileInfo.getPackUrl(), fileInfo.getLangUrl());
    }

    /**
     * Keyed by packageIdent alone, with no ID, so obtain can match only through keyMap here.
     */
    public void update(PackFileNetData fileNetData) {
        if (fileNetData == null) {
            return;
        }
        FileRecord record = obtain(fileNetData.packageIdent, null);
        if (!TextUtils.isEmpty(fileNetData.packFileMD5)) {
            record.packMd5 = fileNetData.packFileMD5;
            record.packSize = fileNetData.getPackFileSize();
        }
        if (!TextUtils.isEmpty(fileNetData.langFileMD5)) {
            record.langMd5 = fileNetData.langFileMD5;
            record.langSize = fileNetData.getLangFileSize();
        }
        record.addUrls(fileNetData.packFileUrl, fileNetData.langFileUrl);
    }

    /**
     * 按子包 ID 批量刷新最新文件信息（PackageData/GetPackageFileInfoData）
     */
    public void refreshPackFileInfo(final List<String> packIdList) {
        if (packIdList == null || packIdList.isEmpty()) {
            return;
        }
        final List<String> ids = new ArrayList<>(packIdList);
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    List<NetMd5RequestItem> items = new ArrayList<>();
                    for (String id : ids) {
                        NetMd5RequestItem item = new NetMd5RequestItem(null);
                        item.packageID = id;
                        items.add(item);
                    }
                    Response<PackServerResult<List<NetDownloadSourceInfo>>> response = PackApiManager.get().getService()
                            .getPackageFileInfoData(domainProvider.getPackageFileDataListUrl(), items).execute();
                    PackServerResult<List<NetDownloadSourceInfo>> result = response.body();
                    // An empty body, a failed result or missing data leaves the cache as it was.
                    if (result == null || !result.isSuccess() || result.data == null) {
                        return;
                    }
                    for (NetDownloadSourceInfo info : result.data) {
                        if (info != null) {
                            // Each non-null entry is wrapped with a null key and merged through
                            // update, so empty MD5 fields keep what is cached.
                            update(new PackDownloadFileInfo(null, info));
                        }
                    }
                } catch (Exception e) {
                    // Network and parsing errors are printed and dropped; the cache keeps its
                    // previous values and the caller is not told.
                    e.printStackTrace();
                }
            }
        });
    }
}
