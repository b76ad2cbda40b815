/*
 * Extends the basic download record with up to two files, a resource package and a language
 * package, each tracked by its own PackDownloadConfig. Overall progress is derived from both files
 * in checkProgress. setError keeps errorMsg in step with the error object. PackDataManager reads
 * the root path and the two configs' target paths when recording an installed pack.
 */
package com.ralbetec.jalnoren.packmanager.download;

import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;

import java.util.ArrayList;
import java.util.List;

/**
 * 子包下载信息：资源包和语言包两个文件，以及失败原因
 */
public class BasePackDownloadInfo extends BaseDownloadInfo {
    public String packId;
    /**
     * {@link PackDownloadManage.DownloadType}
     */
    public int downloadType;
    public boolean openNotice = true;
    public String rootPath;
    public String errorMsg;
    protected PackDownloadError error;
    protected PackDownloadConfig resourceInfo;
    protected PackDownloadConfig languageInfo;

    /**
     * 一个待下载文件。state: 0 未下载, 1 下载中, 2 已下载, 3 已解压安装, 10 解压失败
     */
    public static class PackDownloadConfig {
        public String url;
        public String md5;
        /**
         * 解压后的目标目录
         */
        public String path;
        public String downloadFilePath;
        public String unZipFilePath;
        public int state;
        public long downloadSize;
        public long totalSize;

        public PackDownloadConfig() {
        }

        public PackDownloadConfig(String url, String md5, long totalSize) {
            this.url = url;
            this.md5 = md5;
            this.totalSize = totalSize;
        }

        public int getProgress() {
            // Downloaded (2) and installed (3) files count as complete. Otherwise the percentage
            // is downloadSize*100/totalSize capped at 100, so 50 of 200 bytes gives 25; an unknown
            // size (0 or less) gives 0.
            if (state == 2 || state == 3) {
                return 100;
            }
            if (totalSize <= 0) {
                return 0;
            }
            return (int) Math.min(100, downloadSize * 100 / totalSize);
        }

        public void unZipSuccess() {
            state = 3;
        }

        public void unZipFailed() {
            state = 10;
        }

        /**
         * 安装完成
         */
        public void completed() {
            // Marks the file as installed: the size is filled in, the downloaded archive path is
            // cleared, and the unzip path points at the target directory.
            state = 3;
            downloadSize = totalSize;
            downloadFilePath = null;
            unZipFilePath = path;
        }
    }

    public String getPackId() {
        return packId;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public boolean isOpenNotice() {
        return openNotice;
    }

    public void setOpenNotice(boolean openNotice) {
        this.openNotice = openNotice;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public PackDownloadError getError() {
        return error;
    }

    public void setError(PackDownloadError error) {
        this.error = error;
        // Keeps the string form in step, so errorMsg is cleared when the error is.
        this.errorMsg = error == null ? null : error.toString();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PackDownloadConfig getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(PackDownloadConfig resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public PackDownloadConfig getLanguageInfo() {
        return languageInfo;
    }

    public void setLanguageInfo(PackDownloadConfig languageInfo) {
        this.languageInfo = languageInfo;
    }

    /**
     * 正在使用的下载地址
     */
    public List<String> getDownloadList() {
        List<String> list = new ArrayList<>();
        // Files without a URL are left out, so the list can have zero, one or two entries.
        if (resourceInfo != null && resourceInfo.url != null) {
            list.add(resourceInfo.url);
        }
        if (languageInfo != null && languageInfo.url != null) {
            list.add(languageInfo.url);
        }
        return list;
    }

    /**
     * 按两个文件的下载量重新计算总进度（完成前最多 99）
     *
     * @return 进度是否有变化
     */
    public boolean checkProgress() {
        int old = downloadProgress;
        // A finished pack reports 100. Every other state is capped at 99, so 100 appears only
        // after completion.
        if (state == 3) {
            downloadProgress = 100;
        } else {
            long total = 0;
            long done = 0;
            int count = 0;
            int percent = 0;
            for (PackDownloadConfig config : new PackDownloadConfig[]{resourceInfo, languageInfo}) {
                if (config == null) {
                    continue;
                }
                count++;
                percent += config.getProgress();
                total += config.totalSize;
                // A file that is downloaded or further along counts its full size, and partial
                // counts never exceed the total. For example, resource 400 of 800 still
                // downloading plus language 200 of 200 downloaded gives 600 of 1000, so 60.
                done += Math.min(config.totalSize, config.state >= 2 ? config.totalSize : config.downloadSize);
            }
            int progress;
            if (total > 0) {
                progress = (int) (done * 100 / total);
            } else {
                // When neither file has a known size, the average of the per-file percentages is
                // used; no files at all gives 0.
                progress = count == 0 ? 0 : percent / count;
            }
            downloadProgress = Math.min(99, progress);
        }
        return old != downloadProgress;
    }
}
