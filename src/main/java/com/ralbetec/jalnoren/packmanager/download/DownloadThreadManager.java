/*
 * Runs posted tasks one at a time, in posting order, on a single daemon thread, so download start,
 * pause and cancel steps never overlap.
 */
package com.ralbetec.jalnoren.packmanager.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 子包下载的调度线程：下载的开始、暂停、取消按顺序在这里执行
 */
public class DownloadThreadManager {
    private static final DownloadThreadManager INSTANCE = new DownloadThreadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PackDownloadThread");
        // A daemon thread does not keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    public static DownloadThreadManager getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        executor.execute(() -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                // Errors are printed and swallowed so one failing task does not stop the tasks
                // queued behind it.
                e.printStackTrace();
            }
        });
    }
}
