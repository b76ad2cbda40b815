/*
 * Adapts one OkDownload task to the BaseDownloadTask contract. The constructor builds the task for
 * the URL's cache path. start runs it asynchronously and startSync runs it on the calling thread.
 * The inner listener forwards OkDownload callbacks to the base class's onStart, onProgress,
 * onPause, onFailed and onCompleted. cancel pauses and then removes the stored breakpoint, so the
 * saved resume point is discarded.
 */
package com.ralbetec.jalnoren.download.okdownload;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.exception.ServerCanceledException;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;

public class OkDownloadTask extends BaseDownloadTask {

    public DownloadTask downloadTask;
    public MyDownloadListener downloadListener = new MyDownloadListener();
    public int taskId;

    public OkDownloadTask(int priority, String key, String downloadUrl, String downloadListenerKey, boolean reDownload, IDownloadListener downloadListener) {
        super(priority, key, downloadUrl, downloadListenerKey, reDownload, downloadListener);
        // The target file comes from getDownloadFilePath, which uses only the URL already stored
        // by the super constructor.
        DownloadTask.Builder builder = new DownloadTask.Builder(downloadUrl, new File(getDownloadFilePath()));
        // the minimal interval millisecond for callback progress
        // 监听progress的时间回调率，主要应用在DownloadListener3#progress时
        builder.setMinIntervalMillisCallbackProcess(100);
        // 设置任务优先级
        builder.setPriority(priority);

        // ignore the same task has already completed in the past.
        // 是否允许跳过已下载的任务，如果跳过已经完成的任务，那么将不会回调遇到的已完成任务
        builder.setPassIfAlreadyCompleted(!reDownload);

        // 回调不自动切换到UI线程
        builder.setAutoCallbackToUIThread(false);
        // 设置每个任务的连接数
        builder.setConnectionCount(1);
        // the read buffer size in pieces unit for same single task.
        // 设置下载任务的读取缓冲区大小
        builder.setReadBufferSize(8192);
        // the flush buffer size in flush-to-disk unit.
        // 写入到硬盘的缓存
        builder.setFlushBufferSize(32768);

        downloadTask = builder.build();

        // The id is kept separately so that clear can remove the breakpoint by id.
        taskId = downloadTask.getId();
    }

    @Override
    public void start() {
        downloadTask.enqueue(downloadListener);
    }

    @Override
    public void pause() {
        if (downloadTask == null) {
            OkDownload.with().downloadDispatcher().cancel(taskId);
        }else{
            // Cancelling is the only stop OkDownload offers. It comes back through
            // MyDownloadListener.canceled as onPause, so pause and cancel both report a pause.
            downloadTask.cancel();
        }
    }

    @Override
    public void cancel() {
        pause();
        // Breakpoint removal follows the cancel request, so no resume data survives.
        clear();
    }

    @Override
    public void startSync() {
        downloadTask.execute(downloadListener);
    }


    @Override
    public void clear() {
        OkDownload.with().breakpointStore().remove(taskId);
    }

    /**
     * Runs on OkDownload's callback threads rather than the UI thread, because
     * autoCallbackToUIThread is disabled. connected, retry and warn events are ignored.
     */
    public class MyDownloadListener extends DownloadListener3 {

        @Override
        public void started(DownloadTask task) {
            onStart();
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            onProgress(currentOffset, totalLength);
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {

        }

        @Override
        public void canceled(DownloadTask task) {
            onPause();
        }

        @Override
        public void error(DownloadTask task, Exception e) {
            String msg = e.getMessage();
            // Server cancellations report their HTTP response code; every other exception reports
            // -999 with the exception's message.
            int code;
            if (e instanceof ServerCanceledException) {
                code = ((ServerCanceledException) e).getResponseCode();
            } else {
                code = -999;
            }

            onFailed(code, msg);
        }

        @Override
        public void completed(DownloadTask task) {
            onCompleted();
        }

        @Override
        public void warn(DownloadTask task) {

        }
    }

}
