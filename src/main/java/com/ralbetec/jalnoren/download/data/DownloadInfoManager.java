/*
 * Keeps download records in three stores: DownloadInfoSp holds each record as JSON under its key,
 * and DownloadFilePathSp and DownloadUrlSp map a file path or url back to that key. Lookups by url
 * or path first resolve the key. getDownloadInfo then tries a soft-reference memory map and falls
 * back to parsing the stored JSON, dropping or adjusting records by state. Saving and removing
 * touch all three stores and the map together, so each index row stays paired with its record.
 */
package com.ralbetec.jalnoren.download.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.table.DownloadFilePathSp;
import com.ralbetec.jalnoren.download.data.table.DownloadInfoSp;
import com.ralbetec.jalnoren.download.data.table.DownloadUrlSp;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class DownloadInfoManager {

    private static DownloadInfoManager INSTANCE = new DownloadInfoManager();
    public static DownloadInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Maps a record key to a softly held record. The garbage collector may clear entries, after
     * which getDownloadInfo reads the record from storage again. Only saveDownloadInfo adds
     * entries.
     */
    private final Map<String, SoftReference<DownloadInfo>> downloadInfoMap = new HashMap<>();

    public void clearCache(){

    }

    public DownloadInfo getDownloadInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        DownloadInfo downloadInfo = null;
        SoftReference<DownloadInfo> dr;
        if (downloadInfoMap.containsKey(key) && (dr = downloadInfoMap.get(key)) != null){
            downloadInfo = dr.get();
        }
        // A cached hit returns at once, so the state checks below run only for records parsed from
        // storage, and a parsed record is not added to the map.
        if (downloadInfo != null) {
            return downloadInfo;
        }
        String info = DownloadInfoSp.getInstance().getString(key, "");
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        try {
            downloadInfo = JsonUtil.fromJson(info, DownloadInfo.class);
            // A state-5 record whose file path is empty or no longer exists on disk is removed
            // from every store and treated as absent.
            if (downloadInfo.getState() == 5) {
                String filePath = downloadInfo.getFilePath();
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    removeDownloadInfo(downloadInfo);
                    return null;
                }
            } else if (downloadInfo.getState() == 3
                    || downloadInfo.getState() == 7
                    || downloadInfo.getState() == 1) {
                // States 3, 7 and 1 become 2 on the returned object only, not in storage, when
                // DownloadManager reports no running download for the url.
                if (!DownloadManager.isDownloading(downloadInfo.getUrl())) {
                    downloadInfo.setState(2);
                }
            }
            return downloadInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadInfoSp.getInstance().remove(key);
        return null;
    }

    public DownloadInfo getDownloadInfoByFilePath(String filePath) {
        String key = getKeyByFilePath(filePath);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getDownloadInfo(key);
    }

    public DownloadInfo getDownloadInfoByUrl(String url) {
        String key = getKeyByUrl(url);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getDownloadInfo(key);
    }

    public String getKeyByFilePath(String filePath) {
        return DownloadFilePathSp.getInstance().getString(filePath, "");
    }

    public String getKeyByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String key = DownloadUrlSp.getInstance().getString(url, null);
        if (TextUtils.isEmpty(key)) {
            if (url.startsWith("https")) {
                url = url.replaceFirst("https", "http");
            } else if (url.startsWith("http")) {
                url = url.replaceFirst("http", "https");
            }
            key = DownloadUrlSp.getInstance().getString(url, null);
        }
        return key;
    }

    public void onLowSpace() {

    }

    public void removeDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        DownloadInfoSp.getInstance().remove(downloadInfo.getKey());
        DownloadFilePathSp.getInstance().remove(downloadInfo.getFilePath());
        DownloadUrlSp.getInstance().remove(downloadInfo.getUrl());
        downloadInfoMap.remove(downloadInfo.getKey());
    }

    public void removeDownloadInfo(String key){
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Reading the record supplies the path and url needed to drop the index rows. Without a
        // readable record, only the JSON row can be removed.
        DownloadInfo downloadInfo = getDownloadInfo(key);
        if (downloadInfo == null) {
            DownloadInfoSp.getInstance().remove(key);
        } else {
            removeDownloadInfo(downloadInfo);
        }
    }

    public void saveDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // The stored copy must be read before the removal below deletes it. Unless its state is 5,
        // its download count and start time carry over.
        DownloadInfo localInfo = getInstance().getDownloadInfo(downloadInfo.getKey());
        if (localInfo != null && localInfo.getState() != 5) {
            downloadInfo.setDownloadTimes(localInfo.getDownloadTimes());
            downloadInfo.setStartTime(localInfo.startTime);
        }
        // Clearing the old rows first also drops index rows for an earlier url or file path that
        // differs from the new one.
        removeDownloadInfo(downloadInfo.getKey());
        DownloadInfoSp.getInstance().putString(downloadInfo.getKey(), JsonUtil.toJson(downloadInfo));
        DownloadFilePathSp.getInstance().putString(downloadInfo.getFilePath(), downloadInfo.getKey());
        DownloadUrlSp.getInstance().putString(downloadInfo.getUrl(), downloadInfo.getKey());

        downloadInfoMap.put(downloadInfo.getKey(), new SoftReference<>(downloadInfo));
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // Only the JSON row is rewritten; the index rows and the memory map are left as they are.
        DownloadInfoSp.getInstance().putString(downloadInfo.getKey(), JsonUtil.toJson(downloadInfo));
    }
}
