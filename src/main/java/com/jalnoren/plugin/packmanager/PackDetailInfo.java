/*
 * Holds a total package's ID, file size and banner flag as plain fields with getters and setters.
 */
package com.jalnoren.plugin.packmanager;

/**
 * 功    能：总包详细信息类
 */

public class PackDetailInfo {

    /**
     * 总包编号
     */
    public int packageID;

    /**
     * 总包大小
     */
    long fileSize;

    /**
     * 是否需要轮显
     */
    boolean needBanner;

    /**
     * Returns the value set by setFileSize, or 0 if it was never set.
     */
    public long getFileSize() {
        return fileSize;
    }

    public int getPackageID() {
        return packageID;
    }

    /**
     * Returns false until setNeedBanner(true) is called.
     */
    public boolean needBanner() {
        return needBanner;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setNeedBanner(boolean needBanner) {
        this.needBanner = needBanner;
    }

    public void setPackageID(int packageID) {
        this.packageID = packageID;
    }
}
