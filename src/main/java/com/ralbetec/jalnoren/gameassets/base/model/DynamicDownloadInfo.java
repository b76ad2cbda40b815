/*
 * Download status record. Nothing here checks the progress, byte counts, root path or error fields
 * that a caller fills in.
 */
package com.ralbetec.jalnoren.gameassets.base.model;

/**
 * 资源包下载状态。state: 0/1 等待, 3 下载中, 5 完成, 6/7 暂停或取消, 其他为失败
 */
public class DynamicDownloadInfo extends DynamicBaseInfo {
    public int state;
    public int progress;
    public long downloadSize;
    public long totalSize;
    public String rootPath;
    public int errorCode;
    public String errorMsg;
}
