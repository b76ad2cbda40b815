/*
 * Read-only view over one NetDownloadSourceInfo paired with the key it was requested for. Every
 * getter tolerates a null source, pack part or language part. Strings then come back null, sizes,
 * type and level come back 0, and isCanRetry comes back false.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import com.jalnoren.plugin.packmanager.net.NetDownloadSourceInfo;

/**
 * 一次获取到的子包下载地址和文件信息
 */
public class PackDownloadFileInfo {
    private String key;
    private NetDownloadSourceInfo sourceInfo;

    public PackDownloadFileInfo(String key, NetDownloadSourceInfo sourceInfo) {
        this.key = key;
        this.sourceInfo = sourceInfo;
    }

    public String getKey() {
        return key;
    }

    public String getPackageID() {
        // PackFileManager.update files records under this string as the pack ID.
        return sourceInfo == null ? null : String.valueOf(sourceInfo.packageID);
    }

    public String getPackUrl() {
        return sourceInfo == null || sourceInfo.packageFileInfo == null ? null : sourceInfo.packageFileInfo.fileUrl;
    }

    public String getPackMD5() {
        return sourceInfo == null || sourceInfo.packageFileInfo == null ? null : sourceInfo.packageFileInfo.fileMD5;
    }

    public long getPackSize() {
        return sourceInfo == null || sourceInfo.packageFileInfo == null ? 0 : sourceInfo.packageFileInfo.fileSize;
    }

    public String getLangUrl() {
        return sourceInfo == null || sourceInfo.langFileInfo == null ? null : sourceInfo.langFileInfo.fileUrl;
    }

    public String getLangMD5() {
        return sourceInfo == null || sourceInfo.langFileInfo == null ? null : sourceInfo.langFileInfo.fileMD5;
    }

    public long getLangSize() {
        return sourceInfo == null || sourceInfo.langFileInfo == null ? 0 : sourceInfo.langFileInfo.fileSize;
    }

    public int getPackType() {
        return sourceInfo == null ? 0 : sourceInfo.getPackType();
    }

    /**
     * 服务端是否允许换地址重试
     */
    public boolean isCanRetry() {
        // Only the value 1 allows a retry; any other value, or no source, gives false.
        return sourceInfo != null && sourceInfo.canRetry == 1;
    }

    public int getLevel() {
        return sourceInfo == null ? 0 : sourceInfo.level;
    }
}
