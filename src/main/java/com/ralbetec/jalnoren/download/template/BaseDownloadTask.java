/*
 * Base for one download: holds the task key and URL, loads the DownloadInfo record for the key
 * lazily, and fans every engine callback out through an inner listener manager. Each callback
 * updates the record's state, tells the global listener from DownloadManagerImpl, persists the
 * record, then notifies each listener registered under a non-empty key. Listener keys double as
 * destination paths. On completion, work moves into a ThreadManager runnable that copies the
 * cached file to each key, including keys whose listeners were removed, before listeners receive
 * onCompleted.
 */
package com.ralbetec.jalnoren.download.template;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.DownloadManagerImpl;
import com.ralbetec.jalnoren.download.core.CacheManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.util.DownloadFileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseDownloadTask {

    public DownloadListenerManager downloadListenerManager;
    public DownloadInfo downloadInfo;
    public String key;
    public String downloadUrl;

    /**
     * Only the key, the URL and the first listener are kept here; subclasses such as
     * OkDownloadTask use priority and reDownload themselves.
     */
    public BaseDownloadTask(int priority, String key, String downloadUrl, String downloadListenerKey, boolean reDownload, IDownloadListener downloadListener) {
        this.key = key;
        this.downloadUrl = downloadUrl;
        downloadListenerManager = new DownloadListenerManager(downloadUrl, downloadListenerKey, downloadListener);
    }

    private DownloadListener getDownloadListener() {
        return downloadListenerManager;
    }

    /**
     * 添加下载监听器
     */
    public final void addDownloadListener(String downloadListenerKey, IDownloadListener downloadListener) {
        downloadListenerManager.addDownloadListener(downloadListenerKey, downloadListener);
    }


    /**
     * 移除监听器
     */
    public final void removeDownloadListener(IDownloadListener listener) {
        if (downloadListenerManager == null) {
            return;
        }
        downloadListenerManager.removeDownloadListener(listener);
    }

    /**
     * 清除所有监听器
     */
    public final void clearDownloadListener() {
        if (downloadListenerManager == null) {
            return;
        }
        downloadListenerManager.clearDownloadListener();
    }

    /**
     * 获取下载信息
     */
    public DownloadInfo getDownloadInfo() {
        // Looked up by key once and then cached. A null result is not cached, so each call retries
        // the lookup until a record exists.
        if (downloadInfo == null) {
            downloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(key);
        }
        return downloadInfo;
    }

    /**
     * Subclasses start asynchronously here and synchronously in startSync. Engine events must come
     * back through onStart, onProgress, onPause, onFailed and onCompleted.
     */
    public abstract void start();

    public abstract void pause();

    public abstract void cancel();

    public abstract void startSync();

    /**
     * clear discards the engine's resume data; OkDownloadTask.cancel calls it after pause.
     */
    public abstract void clear();

    public void onPending() {
        DownloadInfo info = getDownloadInfo();
        if (info != null) {
            // 等待状态
            info.setState(3);
        }
        getDownloadListener().onPending(this, getDownloadInfo());
    }

    /**
     * Every event method passes the lazily loaded record, which is null when DownloadInfoManager
     * has none for the key.
     */
    public void onStart() {
        downloadListenerManager.onStart(this, getDownloadInfo());
    }

    public void onPause() {
        downloadListenerManager.onPaused(this, getDownloadInfo());
    }

    /**
     * 更新下载进度
     */
    public void onProgress(long progress, long total) {
        final DownloadInfo info = getDownloadInfo();
        // Like the other callbacks this skips the info update when no record exists.
        if (info != null) {
            info.setProgress(progress, total);
        }

        // The same info, possibly null, is passed on, so listeners must handle a null record.
        downloadListenerManager.onProgress(this, info);
    }


    public void onFailed(int code, String msg) {
        downloadListenerManager.onFailed(this, getDownloadInfo(), code, msg);
    }


    public void onCompleted() {
        downloadListenerManager.onCompleted(this, getDownloadInfo());
    }

    /**
     * The cache location for this URL. The completed file is read from here and copied to each
     * listener key.
     */
    public String getDownloadFilePath() {
        return CacheManager.getInstance().getCachePath(downloadUrl);
    }


    /**
     * 下载监听器管理类
     */
    public class DownloadListenerManager extends DownloadListener implements IDownloadListenerManager {
        /*DownloadListener的Map*/
        public Map<String, IDownloadListener> downloadListenerMap = new HashMap<>();
        /*转到后台执行的监听器*/
        public List<String> backgroundDownload = new CopyOnWriteArrayList<>();
        public String url;
        /**
         * Set by the first onStart and never reset, so listeners added later receive an immediate
         * onStart.
         */
        public boolean hasStart = false;

        public DownloadListenerManager(String url, String downloadListenerKey, IDownloadListener downloadListener) {
            this.url = url;
            // The initial listener is stored even when its key or value is null, and it gets no
            // lifecycle removal callback. Null or empty keys are skipped during dispatch.
            downloadListenerMap.put(downloadListenerKey, downloadListener);
        }

        @Override
        public final synchronized void addDownloadListener(String downloadListenerKey, IDownloadListener downloadListener) {
            // An existing key wins: a second listener for the same path is ignored, even when the
            // first one is null.
            if (downloadListenerMap.containsKey(downloadListenerKey)) {
                return;
            }

            downloadListenerMap.put(downloadListenerKey, downloadListener);
            /*解除后台执行*/
            backgroundDownload.remove(downloadListenerKey);
            // Late joiners are caught up with onStart, using the record looked up by URL rather
            // than by key.
            if (hasStart && downloadListener != null) {
                downloadListener.onStart(BaseDownloadTask.this, DownloadInfoManager.getInstance().getDownloadInfoByUrl(url));
            }

            // Lifecycle-aware listeners get a callback that removes them through this manager when
            // their owner is destroyed.
            if (downloadListener instanceof com.ralbetec.jalnoren.download.template.DownloadListener) {
                ((com.ralbetec.jalnoren.download.template.DownloadListener) downloadListener).setCallback(it -> removeDownloadListener(it));
            }
        }

        /**
         * Removal matches by identity and may drop several keys. Each removed key is parked in
         * backgroundDownload so that its copy still happens on completion.
         */
        @Override
        public synchronized void removeDownloadListener(IDownloadListener downloadListener) {
            /*转到后台执行*/
            Iterator<Map.Entry<String, IDownloadListener>> iterator = downloadListenerMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IDownloadListener> next = iterator.next();
                if (downloadListener == next.getValue()) {
                    iterator.remove();
                    backgroundDownload.add(next.getKey());
                }
            }
        }

        /**
         * Clearing leaves backgroundDownload untouched, so parked keys still receive copies.
         */
        public synchronized void clearDownloadListener() {
            if (downloadListenerMap != null) {
                downloadListenerMap.clear();
            }
        }

        /**
         * The copy is taken under the manager's lock, so the completion runnable iterates a fixed
         * map while listeners are added or removed.
         */
        private synchronized Map<String, IDownloadListener> snapshotListeners() {
            return new HashMap<>(downloadListenerMap);
        }

        @Override
        public void onPending(final BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
            super.onPending(downloadTask, downloadInfo);
            if (downloadInfo != null) {
                // 等待状态
                downloadInfo.setState(3);
            }

            // The global listener is notified before the record is persisted and before per-key
            // listeners run; start, progress, pause and failure follow the same order.
            DownloadManagerImpl.getInstance().getDownloadListener().onPending(downloadTask, downloadInfo);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);

            // Null or empty keys are skipped, so a listener registered without a key never
            // receives callbacks.
            for (String download : downloadListenerMap.keySet()) {
                if (TextUtils.isEmpty(download)) {
                    continue;
                }
                IDownloadListener listener = downloadListenerMap.get(download);
                if (listener != null) {
                    listener.onPending(downloadTask, downloadInfo);
                }
            }
        }

        @Override
        public void onStart(final BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
            hasStart = true;
            if (downloadInfo != null) {
                // 开始状态
                downloadInfo.setState(7);
            }

            DownloadManagerImpl.getInstance().getDownloadListener().onStart(downloadTask, downloadInfo);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);

            for (String download : downloadListenerMap.keySet()) {
                if (TextUtils.isEmpty(download)) {
                    continue;
                }
                IDownloadListener listener = downloadListenerMap.get(download);
                if (listener != null) {
                    listener.onStart(downloadTask, downloadInfo);
                }
            }
        }

        @Override
        public void onProgress(final BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                // 下载中状态
                downloadInfo.setState(1);
            }

            DownloadManagerImpl.getInstance().getDownloadListener().onProgress(downloadTask, downloadInfo);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);

            for (String download : downloadListenerMap.keySet()) {
                if (TextUtils.isEmpty(download)) {
                    continue;
                }
                IDownloadListener listener = downloadListenerMap.get(download);
                if (listener != null) {
                    listener.onProgress(downloadTask, downloadInfo);
                }
            }
        }

        @Override
        public void onPaused(final BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                // 暂停状态
                downloadInfo.setState(2);
            }

            DownloadManagerImpl.getInstance().getDownloadListener().onPaused(downloadTask, downloadInfo);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);

            for (String download : downloadListenerMap.keySet()) {
                if (TextUtils.isEmpty(download)) {
                    continue;
                }
                IDownloadListener listener = downloadListenerMap.get(download);
                if (listener != null) {
                    listener.onPaused(downloadTask, downloadInfo);
                }
            }
        }

        @Override
        public void onFailed(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo, int code, String msg) {
            // Failures are dispatched directly on the caller's thread, unlike completion.
            // OkDownloadTask reports -999 for non-server errors, and completion reports -999 when
            // the cached file is missing.
            if (downloadInfo != null) {
                downloadInfo.setFailed(code, msg);
            }

            DownloadManagerImpl.getInstance().getDownloadListener().onFailed(downloadTask, downloadInfo, code, msg);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);

            for (String download : downloadListenerMap.keySet()) {
                if (TextUtils.isEmpty(download)) {
                    continue;
                }
                IDownloadListener listener = downloadListenerMap.get(download);
                if (listener != null) {
                    listener.onFailed(downloadTask, downloadInfo, code, msg);
                }
            }
        }

        @Override
        public void onCompleted(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    //通知全局监听器下载完成
                    DownloadManagerImpl.getInstance().getDownloadListener().onCompleted(downloadTask, downloadInfo);

                    String originPath = getDownloadFilePath();
                    File originFile = new File(originPath);
                    // A missing cache file turns completion into onFailed with -999. By then the
                    // global listener has already received onCompleted.
                    if (!originFile.exists()) {
                        onFailed(downloadTask, downloadInfo, -999, "文件不存在");
                        return;
                    }

                    /*复制完成后是否删除原文件*/
                    boolean toDeleteOriginFile = true;
                    /*先复制一份文件到各个位置*/
                    for (String download : snapshotListeners().keySet()) {
                        if (TextUtils.isEmpty(download)) {
                            continue;
                        }
                        try {
                            // A key equal to the cache path needs no copy, and the cached file
                            // must then stay, so deletion is cancelled.
                            if (TextUtils.equals(originPath, download)) {
                                toDeleteOriginFile = false;
                                continue;
                            }

                            // A failed copy keeps the original file; other targets still get copied and
                            // completion is still reported.
                            DownloadFileUtil.copyFile(originFile, new File(download));
                        } catch (Throwable t) {
                            toDeleteOriginFile = false;
                            t.printStackTrace();
                        }
                    }

                    /*转到后台执行的下载也复制一份*/
                    for (String download : backgroundDownload) {
                        // backgroundDownload is a CopyOnWriteArrayList, so this loop iterates a
                        // fixed snapshot without locking.
                        if (TextUtils.isEmpty(download)) {
                            continue;
                        }
                        try {
                            if (TextUtils.equals(originPath, download)) {
                                toDeleteOriginFile = false;
                                continue;
                            }

                            DownloadFileUtil.copyFile(originFile, new File(download));
                        } catch (Throwable t) {
                            toDeleteOriginFile = false;
                            t.printStackTrace();
                        }
                    }

                    // Example: listener key /sdcard/a.apk, parked key /sdcard/b.apk and cache file
                    // /cache/x produce two copies, then /cache/x is deleted; had a key been
                    // /cache/x it would remain. With no non-empty keys, the file is deleted
                    // without any copy.
                    if (toDeleteOriginFile) {
                        try {
                            // Deleted only after every copy was attempted and succeeded.
                            DownloadFileUtil.deleteFile(originFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // State and persistence come after the copies, so a listener reading the
                    // record in onCompleted sees the completed state.
                    if (downloadInfo != null) {
                        // 完成状态
                        downloadInfo.setState(5);
                    }
                    DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);

                    // A fresh snapshot is taken, so listeners removed during copying are not
                    // called. Each call is wrapped in try/catch so one throwing listener does not
                    // stop the rest.
                    Map<String, IDownloadListener> listeners = snapshotListeners();
                    for (String download : listeners.keySet()) {
                        if (TextUtils.isEmpty(download)) {
                            continue;
                        }
                        IDownloadListener listener = listeners.get(download);
                        if (listener != null) {
                            try {
                                listener.onCompleted(downloadTask, downloadInfo);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

}
