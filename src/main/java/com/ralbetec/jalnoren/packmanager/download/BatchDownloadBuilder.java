/*
 * Starts downloads for a batch of pack keys and reports one combined outcome. Options are set
 * through chained calls. start() computes a status code on the calling thread and posts the rest
 * to the download thread, where each key becomes either a download record or a start failure.
 * Unless PackStateManager intercepts, tryStart hands each record to PackDownloadManage as already
 * running, newly started or queued. It calls the result listener for each record and then once for
 * the batch; an intercepted batch waits for continueDownload or interrupt.
 */
package com.ralbetec.jalnoren.packmanager.download;

import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载资源管理,负责处理下载过程中的数据逻辑
 */
public class BatchDownloadBuilder {
    List<String> keyList;

    /**
     * Filled only by the runnable posted in start(), not by checkState, and registered with
     * PackDownloadManage alongside the full key list.
     */
    List<String> needDownloadList = new ArrayList<>();
    /**
     * Keys refused in start() because PackHelper disallows them, they have no PackInfo, or they
     * are already up to date; tryStart copies them into its failure list.
     */
    List<String> startFailedList = new ArrayList<>();
    // 是否开启通知，false 为静默下载
    boolean openNotice = true;
    boolean toTop;
    /**
     * Created lazily by put() and stays null if put() is never called; it is passed as is to
     * record creation and to the intercept check.
     */
    Map<String, Object> extras;
    boolean interrupt = false;
    BatchDownloadResultListener mResultListener;
    BatchDownloadListener downloadListener;
    List<PackDownloadInfo> downloadInfoList = new ArrayList<>();

    public BatchDownloadBuilder(List<String> keyList) {
        this.keyList = keyList;
    }

    /**
     * 检查下载状态
     *
     * @return 下载状态：0 可下载，1 全部已在下载中，2 无网，3 参数错误或资源不存在
     */
    private int checkState() {
        // Starts at 3 and becomes 1 when keys exist, and a key without PackInfo resets it to 3.
        // Any key still needing download then overrides it with 0 or 2, depending on the network.
        // Example: keys a (no PackInfo) and b (not downloading) with the network on give 0; with b
        // already downloading it stays 3.
        int state = 3;
        if (keyList != null && keyList.size() != 0) {
            state = 1;
            // This local list shadows the field and only counts keys that are not yet downloading.
            List<String> needDownloadList = new ArrayList<>();
            for (String key : keyList) {
                PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
                if (packInfo != null) {
                    if (!PackDownloadManage.getInstance().isDownloading(packInfo.getKey())) {
                        needDownloadList.add(key);
                    }
                } else {
                    state = 3;
                }
            }
            if (needDownloadList.size() > 0) {
                boolean netActive = NetUtil.isNetActive();
                if (netActive) {
                    state = 0;
                } else {
                    // 无网
                    state = 2;
                }
            }
        }
        return state;
    }

    /**
     * 创建下载数据
     */
    private int createDownloadInfo(PackInfo packInfo) {
        int state = 3;
        String key = packInfo.getKey();
        // Only a non-null record is queued for tryStart, and it takes the builder's openNotice
        // setting.
        BasePackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().createDownloadInfo(key, packInfo, extras);
        if (downloadInfo != null) {
            downloadInfo.setOpenNotice(openNotice);
            state = 0;
            downloadInfoList.add((PackDownloadInfo) downloadInfo);
        }
        return state;
    }

    private void onDownloadStartFailed(PackDownloadInfo downloadInfo) {
        if (mResultListener != null) {
            mResultListener.onFailed(downloadInfo);
        }
    }

    private void onDownloadStartSuccess(PackDownloadInfo downloadInfo) {
        PackStateManager.getInstance().onStartDownloadSuccess(downloadInfo,openNotice);
        if (mResultListener != null) {
            mResultListener.onSuccess(downloadInfo);
        }
    }

    private void onPending(PackDownloadInfo downloadInfo) {
        if (mResultListener != null) {
            mResultListener.onPending(downloadInfo);
        }
    }

    private void tryStart() {
        if (downloadInfoList == null) {
            if (mResultListener != null) {
                mResultListener.onFailed();
            }
            return;
        }

        // Registers downloadListener with both the full key list and the keys accepted in start(),
        // before any record below is started.
        PackDownloadManage.getInstance().addBatchDownloadListener(keyList, needDownloadList, downloadListener);
        List<String> downloadingKeyList = new ArrayList<>();
        List<String> startFailedKeyList = new ArrayList<>();
        List<String> pendingKeyList = new ArrayList<>();
        List<PackDownloadInfo> toPendingList = new ArrayList<>();
        if (startFailedList != null) {
            startFailedKeyList.addAll(startFailedList);
        }
        for (PackDownloadInfo packDownloadInfo : downloadInfoList) {
            // Checked again because a download may have begun since checkState. A running record
            // is saved and its update pushed instead of being passed to startDownload.
            if (PackDownloadManage.getInstance().isDownloading(packDownloadInfo.getKey())) {
                // 已在下载中
                if (toTop) {
                    // 应该提到最前
                    PackDownloadManage.getInstance().toTop(packDownloadInfo.getKey());
                }
                packDownloadInfo.save();
                downloadingKeyList.add(packDownloadInfo.getKey());
                PackDownloadManage.getInstance().onDownloadUpdate(packDownloadInfo.getKey());
            } else {
                // 未在下载中
                if (!PackDownloadManage.getInstance().isDownloadBusy()) {
                    // 未繁忙，可以下载
                    boolean isSuccess = PackDownloadManage.getInstance().startDownload(packDownloadInfo);
                    if (isSuccess) {
                        downloadingKeyList.add(packDownloadInfo.getKey());
                        // 开始下载成功
                        onDownloadStartSuccess(packDownloadInfo);
                    } else {
                        // 开始下载失败
                        startFailedKeyList.add(packDownloadInfo.getKey());
                        onDownloadStartFailed(packDownloadInfo);
                    }
                } else {
                    // 繁忙，需要排队
                    packDownloadInfo.setState(0);
                    // A queued record has just been given state 0; it is saved and collected so
                    // that all queued records reach addPending in one call after the loop, with
                    // the toTop option.
                    packDownloadInfo.save();
                    pendingKeyList.add(packDownloadInfo.getKey());
                    toPendingList.add(packDownloadInfo);
                    onPending(packDownloadInfo);
                }
            }
        }
        if (pendingKeyList.size() > 0) {
            PackDownloadManage.getInstance().addPending(toPendingList, toTop);
        }
        // One batch callback, chosen in order: onSuccess when any key is running, else onFailed
        // when any failed to start, else onPending. Example: one running key and two refused keys
        // give onSuccess with two entries in the failure list.
        if (downloadingKeyList.size() > 0) {
            if (mResultListener != null) {
                mResultListener.onSuccess(pendingKeyList, downloadingKeyList, startFailedKeyList);
            }
        } else if (startFailedKeyList.size() > 0) {
            if (mResultListener != null) {
                mResultListener.onFailed();
            }
        } else {
            if (mResultListener != null) {
                mResultListener.onPending();
            }
        }
        // With the listener cleared, a later interrupt() reports nothing for a batch that has
        // already reported.
        mResultListener = null;
    }

    public BatchDownloadBuilder addResultListener(BatchDownloadResultListener listener) {
        this.mResultListener = listener;
        return this;
    }

    /**
     * Resumes a batch held by the intercept check in start(); it does nothing after interrupt().
     */
    public void continueDownload() {
        if (interrupt) {
            // 用户中断下载
            return;
        }
        tryStart();
    }

    /**
     * Marks the batch stopped and reports onFailed once, if a listener is still set.
     */
    public void interrupt() {
        interrupt = true;
        if (mResultListener != null) {
            mResultListener.onFailed();
        }
        mResultListener = null;
    }

    public boolean isSilenceDownload() {
        return !openNotice;
    }

    /**
     * 是否开启通知（false 为静默下载）
     */
    public BatchDownloadBuilder openNotice(boolean openNotice) {
        this.openNotice = openNotice;
        return this;
    }

    public BatchDownloadBuilder put(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
        return this;
    }

    public BatchDownloadBuilder setDownloadListener(BatchDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public int start() {
        // The status is returned before the posted work runs, so it reflects checkState alone,
        // even if that work later refuses every key.
        final int state = checkState();
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if(keyList != null && keyList.size() > 0){
                    for (String key : keyList) {
                        // 判断该资源是否允许下载
                        if (PackHelper.canDownload(key)) {
                            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
                            // A key is accepted only when PackHelper allows it, its PackInfo
                            // exists and the pack is not up to date; every other key counts as a
                            // start failure.
                            if (packInfo != null && !PackManager.getInstance().isUpToDate(key)) {
                                // 加入需要下载的
                                needDownloadList.add(key);
                                createDownloadInfo(packInfo);
                            } else {
                                // 加入开始下载失败的
                                startFailedList.add(key);
                            }
                        } else {
                            // 加入开始下载失败的
                            startFailedList.add(key);
                        }
                    }
                }
                // PackStateManager receives the keys, status, extras and this builder. tryStart
                // runs here only when it does not intercept and the status is 0; otherwise this
                // call sends no batch result.
                boolean intercept = PackStateManager.getInstance().onDownloadStartIntercept(keyList, state, extras, BatchDownloadBuilder.this);
                if (!intercept && state == 0) {
                    tryStart();
                }
            }
        });
        return state;
    }

    public BatchDownloadBuilder toTop(boolean toTop) {
        this.toTop = toTop;
        return this;
    }


}
