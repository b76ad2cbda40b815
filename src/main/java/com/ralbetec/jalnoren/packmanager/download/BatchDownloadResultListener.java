package com.ralbetec.jalnoren.packmanager.download;

import java.util.List;

/**
 * 下载结果监听
 */
public interface BatchDownloadResultListener extends DownloadResultListener {
    /**
     * 全部下载结束
     *
     * @param pendingKeyList 排队中的资源Key列表
     * @param downloadingKeyList 正在下载中的资源Key列表
     * @param startFailedKeyList 开始下载失败的资源Key列表
     */
    void onSuccess(List<String> pendingKeyList, List<String> downloadingKeyList, List<String> startFailedKeyList);

    /**
     * 开始下载失败
     * 所有资源开始下载失败后调用
     */
    default void onFailed() {
    }


    /**
     * 正在排队
     * 所有资源都排队资源，开始下载失败后调用
     */
    default void onPending() {

    }
}
