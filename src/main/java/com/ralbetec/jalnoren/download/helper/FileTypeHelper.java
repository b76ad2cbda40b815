/*
 * Tracks one file-type helper's waiting download keys and the keys popped to run. addPending keeps
 * the waiting list in descending priority with cheap head and tail checks, and flags a full sort
 * only when a key is inserted in between. popNext sorts if flagged and moves the head key to the
 * running list. hasNext caps the running keys at the helper's parallel limit, and remove drops a
 * key from both lists.
 */
package com.ralbetec.jalnoren.download.helper;

import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileTypeHelper {

    private static final String TAG = "DownloadFileType";

    /**
     * Holds the waiting keys, highest priority first once sorted. Priorities are read through
     * DownloadInfoManager, not stored here.
     */
    private final List<String> pendingList = new ArrayList<>();

    /**
     * Holds keys returned by popNext and not yet passed to remove; its size is what hasNext
     * limits.
     */
    private final List<String> downloadingList = new ArrayList<>();

    private IFileTypeHelper mHelper;
    private boolean needSort;

    public FileTypeHelper(IFileTypeHelper mHelper) {
        this.mHelper = mHelper;
    }

    private void sortPendingList(){
        if (!needSort) {
            return;
        }
        needSort = false;

        // Sorts by descending priority. A key without a record throws inside the comparator and
        // compares as equal. Collections.sort is stable, so equal keys keep their insertion order.
        Collections.sort(pendingList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                try {
                    int pa = DownloadInfoManager.getInstance().getDownloadInfo(o1).priority;
                    int pb = DownloadInfoManager.getInstance().getDownloadInfo(o2).priority;
                    if (pb > pa) {
                        return 1;
                    } else if (pb < pa) {
                        return -1;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return 0;
            }
        });
    }

    /**
     * Always returns true; a null record or an already waiting key changes nothing.
     */
    public boolean addPending(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return true;
        }
        String key = downloadInfo.getKey();
        if (pendingList.contains(key)) {
            return true;
        }
        if (pendingList.size() == 0) {
            pendingList.add(key);
            return true;
        }
        // With one waiting key, only a strictly higher priority goes in front. If that key's
        // record is gone, the list restarts with the new key.
        if (pendingList.size() == 1) {
            DownloadInfo currentDownloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(pendingList.get(0));
            if (currentDownloadInfo == null) {
                //如果此文件下载项已经不存在，直接将原有队列清空重置
                pendingList.clear();
                pendingList.add(key);
                return true;
            } else {
                if (downloadInfo.getPriority() > currentDownloadInfo.getPriority()) {
                    pendingList.add(0, downloadInfo.key);
                    return true;
                } else {
                    pendingList.add(key);
                    return true;
                }
            }
        }
        String aKey = pendingList.get(0);
        String zKey = pendingList.get(pendingList.size() - 1);

        DownloadInfo aDownloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(aKey);
        DownloadInfo zDownloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(zKey);
        // For example, with priorities 5, 3, 1, a new 4 is neither above the head nor below the
        // tail, so it is appended and flagged, and the next popNext sorts the list to 5, 4, 3, 1.
        if (aDownloadInfo != null && downloadInfo.getPriority() > aDownloadInfo.getPriority()) {
            pendingList.add(0, downloadInfo.getKey());
            return true;
        } else if (zDownloadInfo != null && downloadInfo.getPriority() < zDownloadInfo.getPriority()) {
            pendingList.add(downloadInfo.getKey());
        } else {
            pendingList.add(downloadInfo.getKey());
            needSort = true;
        }
        return true;
    }

    public IDownloadListener getDownloadListener() {
        return getHelper().getDownloadListener();
    }

    public IFileTypeHelper getHelper() {
        return mHelper;
    }

    public boolean hasNext() {
        return pendingList.size() != 0
                && downloadingList.size() < getHelper().getMaxParallelRunningCount();
    }

    public boolean hasPendingInfo() {
        return pendingList.size() > 0;
    }

    public boolean isPending(String key) {
        return pendingList.contains(key);
    }

    public String popNext() {
        sortPendingList();

        if (pendingList.size() == 0) {
            return null;
        }
        // The parallel limit is not checked here, so callers test hasNext first.
        String key = pendingList.remove(0);
        downloadingList.add(key);
        return key;
    }

    public void remove(String key) {
        downloadingList.remove(key);
        pendingList.remove(key);
    }
}
