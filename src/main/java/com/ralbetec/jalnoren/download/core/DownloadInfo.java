/*
 * Mutable record of one download task, with public fields and matching accessors. setProgress
 * derives progress from the byte counts. setFailed moves the task to the failed state along with
 * its error details. Every other field is set one by one.
 */
package com.ralbetec.jalnoren.download.core;

/**
 * 下载任务信息（持久化为 JSON）。
 * state: 1 下载中, 2 暂停, 3 等待, 4 失败, 5 完成, 7 开始
 */
public class DownloadInfo {
    public int id;
    public String key;
    public String type;
    public String url;
    public String downloadUrl;
    public String filePath;
    public String icon;
    public String iconPath;
    /**
     * Holds one of the codes listed above; setFailed writes 4 directly.
     */
    public int state;
    /**
     * Whole percent, recomputed only by setProgress.
     */
    public int progress;
    public int priority;
    public int downloadTimes;
    public long downloadSize;
    public long totalSize;
    public long startTime;
    public long completedTime;
    public int errorCode;
    public String errorMsg;
    public String extraInfoStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Both sizes are stored on every call, but progress changes only when totalSize is positive,
     * so with an unknown total it keeps its last value. For example, 512 of 2048 bytes gives 512 *
     * 100 / 2048 = 25.
     */
    public void setProgress(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        if (totalSize > 0) {
            // The multiplication is done in long before dividing, which avoids int overflow once
            // downloadSize passes about 21 MB.
            progress = (int) (downloadSize * 100 / totalSize);
        }
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(int downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    /**
     * downloadSize and totalSize have no setters of their own; setProgress is the only method here
     * that writes them.
     */
    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCompletedTime() {
        return completedTime;
    }

    public void setCompletedTime(long completedTime) {
        this.completedTime = completedTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Nothing in this class clears these failure fields when the state later changes.
     */
    public void setFailed(int errorCode, String errorMsg) {
        this.state = 4;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getExtraInfoStr() {
        return extraInfoStr;
    }

    public void setExtraInfoStr(String extraInfoStr) {
        this.extraInfoStr = extraInfoStr;
    }
}
