/*
 * Implements the download task factory on top of OkDownload. init builds the OkDownload singleton,
 * using the OkHttp connection factory if one was configured. It then applies the parallel limit
 * and sets hasInit. Until then, task creation returns null and image downloads do nothing.
 * setOkHttpClientBuilder must be called before init, because init reads connectionFactory only
 * while building.
 */
package com.ralbetec.jalnoren.download.okdownload;

import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.template.IDownloadTaskFactory;
import com.ralbetec.jalnoren.download.template.IIconDownloadListener;

import java.io.File;

import okhttp3.OkHttpClient;

public class OkDownloadManager implements IDownloadTaskFactory {

    /**
     * Eagerly created singleton shared with BBOkDownloadInitHelper, so builder settings and the
     * init flag live in one object.
     */
    private static OkDownloadManager INSTANCE = new OkDownloadManager();
    public boolean hasInit = false;
    /**
     * okHttp相关
     */
    public DownloadOkHttp3Connection.Factory connectionFactory;

    /**
     * Returns whether init has run. In debug builds an uninitialised call also shows a short
     * toast; release builds fail silently.
     */
    private boolean enable(){
        if (!hasInit && BBHelper.isDebug()){
            Toast.makeText(BBHelper.getAppContext(),"下载组件未初始化",Toast.LENGTH_SHORT).show();
        }
        return hasInit;
    }

    public static OkDownloadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public BaseDownloadTask createDownloadTask(int priority, String key, String downloadUrl, String downloadListenerKey, boolean reDownload, IDownloadListener downloadListener) {
        // Returns null before init, so callers must handle a null task.
        if (!enable())return null;
        return new OkDownloadTask(priority, key, downloadUrl, downloadListenerKey, reDownload, downloadListener);
    }

    @Override
    public void downloadImage(String imgUrl, String filePath, IIconDownloadListener iconDownloadListener) {
        if (!enable())return;
        DownloadTask.Builder builder = new DownloadTask.Builder(imgUrl, new File(filePath));
        // the minimal interval millisecond for callback progress
        // 监听progress的时间回调率，主要应用在DownloadListener3#progress时
        builder.setMinIntervalMillisCallbackProcess(100);
        // Image downloads use a fixed priority of 100 and one connection. Because
        // passIfAlreadyCompleted is false, an existing file is downloaded again.
        builder.setPriority(100);

        // 设置每个任务的连接数
        builder.setConnectionCount(1);
        builder.setReadBufferSize(8192);

        // 写入到硬盘的缓存
        builder.setFlushBufferSize(32768);
        builder.setPassIfAlreadyCompleted(false); // 下完重新下


        DownloadTask task = builder.build();

        // execute runs the download on the calling thread. The listener turns any end cause other
        // than COMPLETED into onCompleted(false) and logs the underlying exception when one is
        // present.
        task.execute(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {
                if (iconDownloadListener != null) {
                    iconDownloadListener.onStart();
                }
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                if (iconDownloadListener != null) {
                    iconDownloadListener.onCompleted(cause == EndCause.COMPLETED);
                }
                if (realCause != null) {
                    LogUtil.e(realCause);
                }
            }
        });
    }

    @Override
    public void init() {
        OkDownload.Builder builder = new OkDownload.Builder(BBHelper.getAppContext());
        // Set only when setOkHttpClientBuilder was earlier given a non-null builder; otherwise
        // OkDownload builds its own default connection.
        if (connectionFactory != null) {
            builder.connectionFactory(connectionFactory);
        }

        OkDownload.setSingletonInstance(builder.build());
        // The parallel limit comes from DownloadHelper and applies globally to OkDownload's
        // dispatcher.
        DownloadDispatcher.setMaxParallelRunningCount(DownloadHelper.getMaxParallelRunningCount());

        hasInit = true;
    }

    @Override
    public void setGlobalDownloadListener(IDownloadListener globalDownloadListener) {

    }


    public void setOkHttpClientBuilder(OkHttpClient.Builder builder) {
        if (builder == null) return;
        // Created lazily and then reused, so a later call swaps the builder on the same factory.
        if (connectionFactory == null) {
            connectionFactory = new DownloadOkHttp3Connection.Factory();
        }
        connectionFactory.setBuilder(builder);
    }
}
