/*
 * Carries one sub-pack download request from caller options to a started, queued or failed
 * download. Callers set options through the chained setters, then call start(). start() computes a
 * state code, creates the download record and offers the request to the PackStateManager
 * interceptor. If the interceptor takes it, the interceptor later calls continueDownload() or
 * interrupt(). Otherwise the follow-up is posted straight to the single download thread. There
 * tryStart() starts the download, queues it as pending when the manager is busy, or reports
 * failure, and the result listener is cleared after each outcome.
 */
package com.ralbetec.jalnoren.packmanager.download;

import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 单个子包的下载请求：收集参数，经 {@link PackStateManager#onDownloadStartIntercept} 确认后开始或排队
 */
public class DownloadBuilder {
    PackInfo packInfo;
    /**
     * Copied into the record inside createDownloadInfo, so it must be set before start() to take
     * effect.
     */
    boolean openNotice = true;
    /**
     * Read only when the request is queued (addPending) or already downloading (toTop); a direct
     * start ignores it.
     */
    boolean toTop;
    /**
     * Created lazily by put() and stays null when nothing is put; it is handed to both the record
     * and the interceptor.
     */
    Map<String, Object> extras;
    /**
     * Once interrupt() sets this, continueDownload() does nothing, so an interrupted request
     * cannot be resumed through this builder.
     */
    boolean interrupt = false;
    DownloadResultListener mResultListener;
    /**
     * Null until start() runs createDownloadInfo, and stays null when the data manager returns
     * none.
     */
    PackDownloadInfo downloadInfo;

    public DownloadBuilder(PackInfo packInfo) {
        this.packInfo = packInfo;
    }

    /**
     * @return 0 可以下载, 1 正在下载, 2 无网络, 3 参数异常
     */
    private int checkState() {
        // Order matters: a null pack beats every other check, and an active download reports 1
        // even with no network.
        if (packInfo == null) {
            return 3;
        }
        if (PackDownloadManage.getInstance().isDownloading(packInfo.getKey())) {
            return 1;
        }
        return NetUtil.isNetActive() ? 0 : 2;
    }

    private void createDownloadInfo() {
        if (packInfo == null) {
            return;
        }
        // The record is created whatever the state is, so the already-downloading path has a
        // record to save and refresh.
        downloadInfo = PackDownloadDataManager.getInstance().createDownloadInfo(packInfo.getKey(), packInfo, extras);
        if (downloadInfo != null) {
            downloadInfo.setOpenNotice(openNotice);
        }
    }

    private void onStartFailed() {
        if (mResultListener != null) {
            mResultListener.onFailed(downloadInfo);
        }
        // Clearing the listener means a later path, e.g. interrupt() after a failed start, cannot
        // notify it a second time.
        mResultListener = null;
    }

    private void tryStart() {
        // canDownload is checked again here on the download thread, because an interceptor may
        // have delayed the start.
        if (downloadInfo == null || !PackHelper.canDownload(downloadInfo.getKey())) {
            onStartFailed();
            return;
        }
        if (!PackDownloadManage.getInstance().isDownloadBusy()) {
            if (PackDownloadManage.getInstance().startDownload(downloadInfo)) {
                PackStateManager.getInstance().onStartDownloadSuccess(downloadInfo, openNotice);
                PackStateManager.getInstance().onDownloadStartSuccess(downloadInfo);
                if (mResultListener != null) {
                    mResultListener.onSuccess(downloadInfo);
                }
            } else {
                // Returns early because onStartFailed has already cleared the listener.
                onStartFailed();
                return;
            }
        } else {
            // When busy, the record is saved with state 0 before it is queued; toTop decides where
            // addPending puts it.
            downloadInfo.setState(0);
            downloadInfo.save();
            PackDownloadManage.getInstance().addPending(downloadInfo, toTop);
            if (mResultListener != null) {
                mResultListener.onPending(downloadInfo);
            }
        }
        mResultListener = null;
    }

    /**
     * 已在下载中：刷新一次状态，让新的界面拿到进度
     */
    private void onAlreadyDownloading() {
        // downloadInfo is non-null here because start() only calls this when state is 1 and a
        // record exists.
        if (toTop) {
            PackDownloadManage.getInstance().toTop(downloadInfo.getKey());
        }
        downloadInfo.save();
        // Sends the current progress to update listeners, so a screen opened later sees it.
        PackDownloadManage.getInstance().onDownloadUpdate(downloadInfo.getKey());
        if (mResultListener != null) {
            mResultListener.onSuccess(downloadInfo);
        }
        mResultListener = null;
    }

    public DownloadBuilder addResultListener(DownloadResultListener listener) {
        this.mResultListener = listener;
        return this;
    }

    /**
     * 拦截方处理完（如流量验证通过）后继续下载
     */
    public void continueDownload() {
        // Always goes through tryStart whatever state start() computed, so the canDownload and
        // busy checks decide the outcome.
        if (interrupt) {
            return;
        }
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                tryStart();
            }
        });
    }

    public void interrupt() {
        interrupt = true;
        // Failure is reported at once on the caller's thread, not on the download thread.
        onStartFailed();
    }

    public boolean isSilenceDownload() {
        return !openNotice;
    }

    public PackDownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * 是否开启通知（false 为静默下载）
     */
    public DownloadBuilder openNotice(boolean openNotice) {
        this.openNotice = openNotice;
        return this;
    }

    public DownloadBuilder put(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        // A repeated key overwrites the earlier value.
        extras.put(key, value);
        return this;
    }

    public DownloadBuilder toTop(boolean toTop) {
        this.toTop = toTop;
        return this;
    }

    /**
     * 检查结果立即返回，拦截（提示、家长验证、清理页）在调用线程中进行，开始下载在下载线程中进行
     *
     * @return 同 {@link #checkState()}
     */
    public int start() {
        // Computed once, before interception, and returned unchanged on both paths.
        final int state = checkState();
        createDownloadInfo();
        String key = packInfo == null ? null : packInfo.getKey();
        // A true result means the interceptor owns the request: nothing is posted, and the builder
        // is passed so it can continue or interrupt.
        if (PackStateManager.getInstance().onDownloadStartIntercept(key, state, extras, this)) {
            return state;
        }
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Example: state 2 (no network) or 3 falls to onStartFailed, as does state 1 when
                // no record could be created.
                if (state == 0) {
                    tryStart();
                } else if (state == 1 && downloadInfo != null) {
                    onAlreadyDownloading();
                } else {
                    onStartFailed();
                }
            }
        });
        return state;
    }
}
