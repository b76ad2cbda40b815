package com.ralbetec.jalnoren.packmanager.download;

import java.util.List;

/**
 * 多个子包一起下载时的结束回调
 */
public interface BatchDownloadListener {
    /**
     * @param failedCount   下载失败的个数
     * @param failedKeyList 下载失败的子包
     * @param keyList       本次下载的全部子包
     */
    void onCompleted(int failedCount, List<String> failedKeyList, List<String> keyList);
}
