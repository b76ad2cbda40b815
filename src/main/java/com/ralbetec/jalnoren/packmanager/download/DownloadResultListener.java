package com.ralbetec.jalnoren.packmanager.download;

/**
 * 下载结果监听
 */
public interface DownloadResultListener {
    /**
     * 下载开始成功
     * 下载结束后调用{@link BatchDownloadResultListener#onSuccess(List, List, List)}
     */
    void onSuccess(PackDownloadInfo downloadInfo);

    /**
     * 开始下载失败
     * 下载结束后调用{@link BatchDownloadResultListener#onFailed()}
     */
    default void onFailed(PackDownloadInfo downloadInfo) {
    }

    /**
     * 正在排队
     * 下载结束后调用{@link BatchDownloadResultListener#onPending()}
     */
    default void onPending(PackDownloadInfo downloadInfo) {

    }
}
