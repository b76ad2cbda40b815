/*
 * Carries the shared download fields: key, state, progress percentage, downloaded bytes, and start
 * and update times. They are exposed both as public fields and through accessors.
 */
package com.ralbetec.jalnoren.packmanager.download;

/**
 * 下载信息的基础部分：Key、状态、进度
 * state: 0 等待, 1 下载中, 2 暂停, 3 完成, 10 失败
 */
public class BaseDownloadInfo {
    public String key;
    public int state;
    public int downloadProgress;
    /**
     * A byte count, distinct from the percentage in downloadProgress.
     */
    public long downloadSize;
    public long startTime;
    public long updateTime;

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Same field as getDownloadProgress. setProgress writes it, and
     * BasePackDownloadInfo.checkProgress recomputes it.
     */
    public int getProgress() {
        return downloadProgress;
    }

    public void setProgress(int progress) {
        this.downloadProgress = progress;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
