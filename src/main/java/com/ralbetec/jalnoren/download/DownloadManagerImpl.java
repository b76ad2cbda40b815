/*
 * Coordinates download tasks by key. The public startDownload turns a config into a DownloadInfo
 * and either attaches the caller's listener to a task already in downloadingMap, or saves the info
 * and, on a background thread, builds a task through DownloadTaskFactory. That task is either
 * queued as pending in FileTypeManager or started at once, after an optional icon fetch. While
 * tasks exist and FileTypeManager reports pending entries, an RxJava interval polls every 100 ms
 * for keys that may now start. Task events arrive through this object's IDownloadListener methods
 * and go to FileTypeManager's listener, then to every registered external listener, before
 * finished tasks are dropped from the map.
 */
package com.ralbetec.jalnoren.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.core.CacheManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.core.DownloadTaskFactory;
import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.helper.FileTypeHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * One shared instance, created eagerly, is handed out both as the control API and as the
 * IDownloadListener that fans task events out.
 */
public class DownloadManagerImpl implements IDownloadListener {

    /**
     * Created when the class loads, so FileTypeManager.init runs at that moment, before any caller
     * touches the manager.
     */
    private static DownloadManagerImpl INSTANCE = new DownloadManagerImpl();
    /**
     * Maps a DownloadInfo key to its live task. Pending tasks are in here too, so isDownloading is
     * true for them. The synchronized wrapper makes each single get, put or remove atomic, but not
     * a check followed by an action.
     */
    private final Map<String, BaseDownloadTask> downloadingMap = Collections.synchronizedMap(new HashMap<String, BaseDownloadTask>());
    /**
     * Makes checkPendingMap skip a call that arrives while a previous one is still inside
     * listFileType.
     */
    private boolean checkPendingLock = false;
    /**
     * Monitor that guards the creation of pendingSubscription, so that two callers cannot start
     * two intervals.
     */
    private Object pendingLock = new Object();
    /**
     * Non-null exactly while the polling interval is subscribed; stopPendingCheck sets it back to
     * null so polling can be restarted.
     */
    private Subscription pendingSubscription;
    /**
     * Copy-on-write, so the event loops can iterate while listeners are added or removed from
     * other threads without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<IDownloadListener> downloadListenerList = new CopyOnWriteArrayList<>();
    /**
     * Poll period in milliseconds, giving at most ten pending checks per second.
     */
    private static final int PENDING_CHECK_INTERVAL = 100;

    /**
     * Each construction initializes FileTypeManager before any download is created.
     */
    public DownloadManagerImpl() {
        FileTypeManager.getInstance().init();
    }

    public static DownloadManagerImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Asks FileTypeManager for the keys that may start now and starts the matching tasks. A popped
     * key with no task in downloadingMap, for example one that was already paused or cancelled, is
     * consumed and skipped.
     */
    private void checkPendingMap() {

        if (checkPendingLock) {
            return;
        }

        checkPendingLock = true;

        try {

            FileTypeManager.getInstance().listFileType(new FileTypeManager.ListFileTypeCallback() {
                @Override
                public void onCallback(FileTypeHelper helper) {

                    if(helper == null) {
                        return;
                    }

                    try {
                        // popNext consumes keys from the helper, so each key it hands out is
                        // handled once in this pass.
                        while (helper.hasNext()) {
                            String key = helper.popNext();
                            final BaseDownloadTask downloadTask = downloadingMap.get(key);
                            final DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(key);
                            if (downloadTask != null) {
                                // The icon is fetched first only when both the icon URL and its
                                // target path are non-empty; otherwise the task starts directly.
                                // An exception here ends the loop, so the remaining keys wait for
                                // the next poll.
                                if (TextUtils.isEmpty(downloadInfo.getIcon()) || TextUtils.isEmpty(downloadInfo.getIconPath())) {
                                    downloadTask.start();
                                } else {
                                    // Runs the icon download off the polling thread. The task
                                    // starts after downloadImage returns, whether it succeeded or
                                    // threw.
                                    ThreadManager.run(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {
                                                downloadImage(downloadInfo.getIcon(), downloadInfo.getIconPath());
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }

                                            downloadTask.start();
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached even when listFileType throws, because that exception is caught above, so the
        // flag cannot stay set.
        checkPendingLock = false;
    }

    private DownloadInfo getDownloadInfoByKey(String key) {
        return DownloadInfoManager.getInstance().getDownloadInfo(key);
    }

    /**
     * The task argument is not used; a failure gets the same cleanup as a success.
     */
    private void onDownloadFailed(BaseDownloadTask task, DownloadInfo downloadInfo) {
        onDownloadFinished(downloadInfo);
    }

    /**
     * Releases the slot for a finished, failed or paused download: removing the key from
     * downloadingMap and FileTypeManager means later polls skip it. A null info is ignored.
     */
    private void onDownloadFinished(DownloadInfo downloadInfo) {

        if (downloadInfo == null) {
            return;
        }

        downloadingMap.remove(downloadInfo.getKey());
        FileTypeManager.getInstance().removeDownloadInfo(downloadInfo.getKey());
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, "下载结束", downloadInfo);
    }

    private void onDownloadSuccess(BaseDownloadTask task, DownloadInfo downloadInfo) {
        onDownloadFinished(downloadInfo);
    }

    /**
     * Prepares the target file, saves the info, creates the task and registers it by key, then
     * queues or starts it. Any Throwable turns into error code -999 reported to the caller's
     * listener with a null task.
     */
    private void startDownload(final DownloadInfo downloadInfo, boolean reDownload, final IDownloadListener downloadListener) {

        if (downloadInfo == null) {
            return;
        }

        LogUtil.printBorder().e(DownloadHelper.TAG, "startDownload", downloadInfo.getDownloadUrl());
        final File targetFile = new File(downloadInfo.getFilePath());
        // A missing file only gets its parent directories created; the file itself is left for the
        // task to write.
        if (!targetFile.exists()) {
            File parentFile = targetFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
        } else {
            // An existing file is deleted only when reDownload is requested and the saved state
            // equals 5; in every other case it is kept.
            if (reDownload && downloadInfo.getState() == 5) {
                targetFile.delete();
            }
        }

        try {
            DownloadInfoManager.getInstance().saveDownloadInfo(downloadInfo);
            // The caller's listener goes into the task itself, while this manager's own listener
            // methods receive the task events (getDownloadListener returns this).
            final BaseDownloadTask downloadTask = DownloadTaskFactory.getInstance().createDownloadTask(
                    downloadInfo.getPriority(),
                    downloadInfo.getKey(),
                    downloadInfo.getDownloadUrl(),
                    downloadInfo.getFilePath(),
                    reDownload,
                    downloadListener);

            // Registered before addPending, so a poll that pops this key finds the task.
            downloadingMap.put(downloadInfo.getKey(), downloadTask);

            // When addPending returns true the task only reports pending; it starts later, once
            // checkPendingMap pops its key.
            if (FileTypeManager.getInstance().addPending(downloadInfo)) {
                downloadTask.onPending();
            } else {

                // onPending is also sent in the immediate-start branch, so listeners see pending
                // before start in both cases.
                downloadTask.onPending();

                // Same icon rule as in checkPendingMap: both fields must be non-empty before an
                // icon fetch is scheduled.
                if (TextUtils.isEmpty(downloadInfo.getIcon()) || TextUtils.isEmpty(downloadInfo.getIconPath())) {
                    downloadTask.start();
                } else {
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            // As on the pending path, an icon failure is swallowed so that the
                            // main download still starts.
                            try {
                                downloadImage(downloadInfo.getIcon(), downloadInfo.getIconPath());
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            downloadTask.start();
                        }
                    });
                }
            }

            // Called after the put above, so the empty-map check in startPendingCheck passes
            // whenever FileTypeManager has pending entries.
            startPendingCheck();

            // Runs after the task is queued or started.
            CacheManager.getInstance().checkSpace();
        } catch (Throwable e) {
            e.printStackTrace();

            // -999 is the code this class uses for every failure it creates itself.
            downloadInfo.setErrorCode(-999);
            downloadInfo.setErrorMsg(e.getMessage());

            if (downloadListener != null) {
                downloadListener.onFailed(null, downloadInfo, -999, e.getMessage());
            }
        }
    }

    /**
     * Starts the poller at most once. The cheap checks outside the lock skip the common cases, and
     * the check inside the lock stops two threads from both subscribing. Polling keeps running
     * while tasks exist even after the pending queue empties, and stops itself only when
     * downloadingMap is empty.
     */
    private void startPendingCheck() {

        if (pendingSubscription != null) {
            return;
        }

        if (downloadingMap.size() == 0) {
            return;
        }

        if (!FileTypeManager.getInstance().hasPendingInfo()) {
            return;
        }

        synchronized (pendingLock) {

            if (pendingSubscription != null) {
                return;
            }

            // interval(0, 100 ms) fires at once and then at 100, 200, 300 ms and so on; observeOn
            // moves each tick onto the IO scheduler, where checkPendingMap runs.
            pendingSubscription = Observable.interval(0, PENDING_CHECK_INTERVAL, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            try {
                                // With no tasks left the poller unsubscribes itself. The next
                                // startDownload or reuse of a task calls startPendingCheck again,
                                // which can resubscribe.
                                if (downloadingMap.size() == 0) {
                                    stopPendingCheck();
                                    return;
                                }

                                checkPendingMap();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Clearing the field after unsubscribing is what allows startPendingCheck to create a new
     * interval later.
     */
    private void stopPendingCheck() {
        if (pendingSubscription != null) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }
    }

    /**
     * Null is ignored. A listener added twice is stored twice and receives every event twice.
     */
    public void addDownloadListener(IDownloadListener downloadListener) {

        if (downloadListener == null) {
            return;
        }

        downloadListenerList.add(downloadListener);
    }

    /**
     * Stops the live task if there is one. It always clears the URL cache and the FileTypeManager
     * entry and deletes the saved info, so it also removes a download that is no longer in
     * downloadingMap.
     */
    public void cancel(String key) {

        LogUtil.printBorder().e(DownloadHelper.TAG, "cancel", key);

        if (isDownloading(key)) {
            BaseDownloadTask downloadTask = downloadingMap.get(key);
            if (downloadTask != null) {
                downloadTask.cancel();
            }
        }
        DownloadInfo info = getDownloadInfoByKey(key);
        if (info != null) {
            CacheManager.getInstance().clearDownloadCache(info.getDownloadUrl());
        }
        FileTypeManager.getInstance().removeDownloadInfo(key);
        removeDownloadInfo(key);
    }

    /**
     * A path with no saved info does nothing.
     */
    public void cancelByFilePath(String filePath) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "cancelByFilePath", filePath);
        DownloadInfo info = getDownloadInfoByFilePath(filePath);
        if (info != null) {
            cancel(info.getKey());
        }
    }

    /**
     * A URL with no saved info does nothing.
     */
    public void cancelByUrl(String downloadUrl) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "cancelByUrl", downloadUrl);

        DownloadInfo info = getDownloadInfoByUrl(downloadUrl);
        if (info != null) {
            cancel(info.getKey());
        }
    }

    /**
     * Only affects a task still in downloadingMap; the external listeners in downloadListenerList
     * are untouched.
     */
    public void clearDownloadListener(String key) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "removeAllDownloadListener", key);
        if (isDownloading(key)) {
            BaseDownloadTask downloadTask = downloadingMap.get(key);
            if (downloadTask != null) {
                downloadTask.clearDownloadListener();
            }
        }
    }

    /**
     * Resolves the URL to a key through the saved info; an unknown URL does nothing.
     */
    public void clearDownloadListenerByUrl(String downloadUrl) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "removeAllDownloadListenerByUrl", downloadUrl);

        DownloadInfo info = getDownloadInfoByUrl(downloadUrl);
        if (info != null) {
            clearDownloadListener(info.getKey());
        }
    }

    /**
     * Passes a null listener, so the caller learns nothing about the outcome; when the icon fetch
     * completes relative to the return is decided by DownloadTaskFactory.
     */
    public void downloadImage(String url, String targetPath) {
        DownloadTaskFactory.getInstance().downloadImage(url, targetPath, null);
    }

    public DownloadInfo getDownloadInfoByFilePath(String filePath) {
        return DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePath);
    }

    public DownloadInfo getDownloadInfoByUrl(String downloadUrl) {
        return DownloadInfoManager.getInstance().getDownloadInfoByUrl(downloadUrl);
    }

    /**
     * Returns the manager itself, so whoever uses it as the task listener reaches the fan-out
     * below.
     */
    public IDownloadListener getDownloadListener() {
        return this;
    }

    /**
     * True from the put in startDownload until a finish, failure, pause or explicit pause removes
     * the key.
     */
    public boolean isDownloading(String key) {
        return downloadingMap.containsKey(key);
    }

    public boolean isPending(String key) {
        return FileTypeManager.getInstance().isPending(key);
    }

    /**
     * Stamps the completion time, then notifies FileTypeManager's listener before the external
     * ones. Each external call has its own try, so one listener that throws does not stop the
     * others. Cleanup follows, and the analytics come last.
     */
    @Override
    public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, "下载状态更新", "onCompleted", downloadInfo);
        downloadInfo.setCompletedTime(System.currentTimeMillis());

        // 通知下载队列
        FileTypeManager.getInstance().getDownloadListener().onCompleted(task, downloadInfo);

        // 通知外部下载监听
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {

                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }

                    try {
                        downloadListener.onCompleted(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Removes the key from downloadingMap and FileTypeManager after the listeners have been
        // notified.
        onDownloadSuccess(task, downloadInfo);

        AnalysisManager.recordEvent("F1C01D9C-296E-6562-8BAE-84B73F3661A9");

        // downloadTimes is raised in onStart on every start, so this second event fires only for a
        // download that was started more than once (count 2 or more).
        if (downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("EF9D1E04-CE67-098B-85BC-4EF7686D1F48");
        }
    }

    /**
     * Same order as onCompleted. Listeners are told before the key is released, so during the
     * callback isDownloading(key) is still true.
     */
    @Override
    public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, "下载状态更新", "onFailed", errorCode, errorMsg, downloadInfo);
        // 通知下载队列
        FileTypeManager.getInstance().getDownloadListener().onFailed(task, downloadInfo, errorCode, errorMsg);

        // 通知外部下载监听
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {

                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }

                    try {
                        downloadListener.onFailed(task, downloadInfo, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        onDownloadFailed(task, downloadInfo);

        AnalysisManager.recordEvent("368B237C-9DF9-EC82-EDD5-33E9117E08D0");
        // Only this handler checks downloadInfo for null before reading downloadTimes.
        if (downloadInfo != null && downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("1F4D851C-6C46-A4CE-AA09-6F68C618C618");
        }
    }

    /**
     * A paused task is removed like a finished one, so resuming means calling startDownload again,
     * which creates a new task. No analytics are recorded here.
     */
    @Override
    public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, "下载状态更新", "onPaused", downloadInfo);
        // 通知下载队列
        FileTypeManager.getInstance().getDownloadListener().onPaused(task, downloadInfo);

        // 通知外部下载监听
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {

                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }

                    try {
                        downloadListener.onPaused(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onDownloadFinished(downloadInfo);
    }

    /**
     * Only forwards the event; the task stays in downloadingMap until a poll starts it.
     */
    @Override
    public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, "下载状态更新", "onPending", downloadInfo);
        // 通知下载队列
        FileTypeManager.getInstance().getDownloadListener().onPending(task, downloadInfo);

        // 通知外部下载监听
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {

                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }

                    try {
                        downloadListener.onPending(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the event without changing any state. The log shows progress 0 when the info is
     * null.
     */
    @Override
    public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {

        // The Chinese log labels are status-update tags for this logger.
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, "下载状态更新", "onProgress:" + (downloadInfo != null ? downloadInfo.getProgress() : 0), downloadInfo);
        // 通知下载队列
        FileTypeManager.getInstance().getDownloadListener().onProgress(task, downloadInfo);

        // 通知外部下载监听
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {

                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }

                    try {
                        downloadListener.onProgress(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the counters before forwarding, so every listener sees the new values.
     */
    @Override
    public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, "下载状态更新", "onStart", downloadInfo);
        // A startTime of 0 means unset, so the first start time survives later restarts.
        if (downloadInfo.startTime == 0) {
            downloadInfo.setStartTime(System.currentTimeMillis());
        }
        // Example: the first start makes the count 1, so only the first event fires. After a pause
        // and a new startDownload the count is 2, so the second event fires too.
        downloadInfo.setDownloadTimes(downloadInfo.getDownloadTimes() + 1);

        // 通知下载队列
        FileTypeManager.getInstance().getDownloadListener().onStart(task, downloadInfo);

        // 通知外部下载监听
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {

                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }

                    try {
                        downloadListener.onStart(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AnalysisManager.recordEvent("E8E1F5F5-4FA9-8D0B-4451-7D919D36C2AF");

        if (downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("AC079104-0E83-1FFA-2DB1-C5418D4187C7");
        }
    }

    /**
     * Acts only on a key in downloadingMap. Unlike cancel, it keeps the saved info and the cache,
     * and removes the key itself rather than waiting for onPaused.
     */
    public void pause(String key) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "pause", key);
        if (!isDownloading(key)) {
            return;
        }
        BaseDownloadTask downloadTask = downloadingMap.get(key);
        if (downloadTask != null) {
            downloadTask.pause();
        }
        downloadingMap.remove(key);
        FileTypeManager.getInstance().removeDownloadInfo(key);
    }

    /**
     * Resolves the file path through the saved info; an unknown path does nothing.
     */
    public void pauseByFilePath(String filePath) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "pauseByFilePath", filePath);
        DownloadInfo info = getDownloadInfoByFilePath(filePath);
        if (info != null) {
            pause(info.getKey());
        }
    }

    /**
     * Resolves the URL through the saved info; an unknown URL does nothing.
     */
    public void pauseByUrl(String downloadUrl) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "pauseByUrl", downloadUrl);
        DownloadInfo info = getDownloadInfoByUrl(downloadUrl);
        if (info != null) {
            pause(info.getKey());
        }
    }

    /**
     * Deletes only the saved record; a live task and its downloadingMap entry are left as they
     * are.
     */
    public void removeDownloadInfo(String key) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "removeDownloadInfo", key);
        DownloadInfoManager.getInstance().removeDownloadInfo(key);
    }

    public void removeDownloadInfoByFilePath(String filePath) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "removeDownloadInfoByFilePath", filePath);
        // The key found for the path is passed on directly, even when the lookup finds nothing.
        DownloadInfoManager.getInstance().removeDownloadInfo(DownloadInfoManager.getInstance().getKeyByFilePath(filePath));
    }

    public void removeDownloadInfoByUrl(String downloadUrl) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "removeDownloadInfoByUrl", downloadUrl);
        // The key found for the URL is passed on directly, even when the lookup finds nothing.
        DownloadInfoManager.getInstance().removeDownloadInfo(DownloadInfoManager.getInstance().getKeyByUrl(downloadUrl));
    }

    /**
     * Null is ignored. remove deletes one occurrence, so a listener added twice stays registered
     * once.
     */
    public void removeDownloadListener(IDownloadListener downloadListener) {

        if (downloadListener == null) {
            return;
        }

        downloadListenerList.remove(downloadListener);
    }


    /**
     * Detaches a listener from one live task only; listeners in downloadListenerList are
     * unaffected.
     */
    public void removeDownloadListener(String key, IDownloadListener downloadListener) {

        LogUtil.printBorder().e(DownloadHelper.TAG, "removeDownloadListener", key);
        if (isDownloading(key)) {
            BaseDownloadTask downloadTask = downloadingMap.get(key);
            if (downloadTask != null) {
                downloadTask.removeDownloadListener(downloadListener);
            }
        }
    }

    /**
     * Resolves the URL through the saved info; an unknown URL does nothing.
     */
    public void removeDownloadListenerByUrl(String downloadUrl, IDownloadListener downloadListener) {

        LogUtil.printBorder().e(DownloadHelper.TAG, "removeDownloadListenerByUrl", downloadUrl);
        DownloadInfo info = getDownloadInfoByUrl(downloadUrl);
        if (info != null) {
            removeDownloadListener(info.getKey(), downloadListener);
        }
    }

    /**
     * A null config returns with no callback. An invalid config gets onFailed with a null task and
     * info, -999 and the config as JSON. A key that already has a task only gains this listener,
     * plus an onPending when it is queued. Otherwise the info is saved with state 3 and the task
     * is created on a background thread.
     */
    public void startDownload(final DownloadConfig config, final IDownloadListener downloadListener) {

        if (config == null) {
            return;
        }

        final DownloadInfo downloadInfo = FileTypeManager.getInstance().createDownloadInfo(config);

        if (downloadInfo == null) {
            if (downloadListener != null) {
                downloadListener.onFailed(null, null, -999, "参数异常：" + JsonUtil.toJson(config));
            }
            return;
        }

        // Unsynchronized fast path; the same check is repeated under the class lock below, because
        // another call may create the task in between.
        BaseDownloadTask downloadTask = downloadingMap.get(downloadInfo.key);
        if (downloadTask != null) {
            if (downloadListener != null && isPending(downloadInfo.key)) {
                downloadListener.onPending(downloadTask, downloadInfo);
            }
            LogUtil.printBorder().e(DownloadHelper.TAG, "有相同下载任务添加下载监听", downloadInfo);
            // The listener is attached under the new info's filePath, so one task can serve
            // several callers.
            downloadTask.addDownloadListener(downloadInfo.filePath, downloadListener);
            startPendingCheck();
            return;
        }

        // State 3 is set and saved before the background work, so lookups by key, URL or path see
        // the record at once.
        downloadInfo.setState(3);

        DownloadInfoManager.getInstance().saveDownloadInfo(downloadInfo);

        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // The class-level lock serializes the check and the create across all background
                // runs, so two calls with the same key produce a single task.
                synchronized (DownloadManagerImpl.class) {

                    try {
                        BaseDownloadTask downloadTask = downloadingMap.get(downloadInfo.key);
                        if (downloadTask != null) {
                            if (downloadListener != null && isPending(downloadInfo.key)) {
                                downloadListener.onPending(downloadTask, downloadInfo);
                            }

                            LogUtil.printBorder().e(DownloadHelper.TAG, "有相同下载任务添加下载监听", downloadInfo);
                            downloadTask.addDownloadListener(downloadInfo.filePath, downloadListener);
                            startPendingCheck();
                            return;
                        }

                        startDownload(downloadInfo, config.isReDownload(), downloadListener);
                    } catch (Throwable e) {
                        e.printStackTrace();

                        // cancel stops any task registered before the failure and clears the
                        // cache, the pending entry and the saved info before the caller is told.
                        cancel(downloadInfo.key);

                        if (downloadListener != null) {
                            downloadListener.onFailed(null, downloadInfo, -999, e.getMessage());
                        }
                    }
                }
            }
        });
    }
}
