/*
 * Tracks a group of pack downloads and fires the listener once, when every awaited entry has
 * finished or failed. The constructor copies its lists. onStateUpdate removes each entry as it
 * reaches a final state and collects failures along the way.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 跟踪一批子包的下载，全部结束后通知 {@link BatchDownloadListener}
 */
public class BatchDownloadNoticeTask {
    private final String key;
    private final List<String> keyList;
    private final List<String> waitingList;
    private final List<String> failedList = new ArrayList<>();
    private BatchDownloadListener listener;

    public BatchDownloadNoticeTask(String key, List<String> keyList, List<String> pathList, BatchDownloadListener listener) {
        this.key = key;
        this.keyList = keyList == null ? new ArrayList<>() : new ArrayList<>(keyList);
        // Entries of pathList are matched against each download's key in onStateUpdate.
        this.waitingList = pathList == null ? new ArrayList<>() : new ArrayList<>(pathList);
        this.listener = listener;
    }

    /**
     * 同一批子包（不计顺序）得到同一个标识
     */
    public static String createTag(List<String> keyList) {
        // Sorting makes order irrelevant, so [b, a] and [a, b] both give a,b. Null or empty input
        // gives an empty string.
        if (keyList == null || keyList.isEmpty()) {
            return "";
        }
        List<String> sorted = new ArrayList<>(keyList);
        Collections.sort(sorted);
        return TextUtils.join(",", sorted);
    }

    public String getKey() {
        return key;
    }

    public void setListener(BatchDownloadListener listener) {
        this.listener = listener;
    }

    public synchronized void onStateUpdate(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null || !waitingList.contains(downloadInfo.getKey())) {
            return;
        }
        // Only failed (10) and completed (3) count as finished; other states leave the entry
        // waiting. Later updates for a key already removed are ignored by the check above.
        if (downloadInfo.getState() == 10) {
            failedList.add(downloadInfo.getKey());
        } else if (downloadInfo.getState() != 3) {
            return;
        }
        waitingList.remove(downloadInfo.getKey());
        if (waitingList.isEmpty()) {
            // The task unregisters itself before the listener runs, and the failed keys are passed
            // as a copy.
            PackDownloadManage.getInstance().removeNoticeTask(this);
            if (listener != null) {
                listener.onCompleted(failedList.size(), new ArrayList<>(failedList), keyList);
            }
        }
    }
}
