/*
 * Runs a task's doInBackground on a shared cached pool of daemon threads named ipc-cached, then
 * posts onSuccess or onFail to the main looper.
 */
package com.ralbetec.jalnoren.ipc.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background tasks on a cached thread pool, with the result handed to the main thread.
 */
public class ThreadUtil {
    private static final ExecutorService CACHED = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ipc-cached");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void executeByCached(final SimpleTask<T> task) {
        CACHED.execute(() -> {
            try {
                final T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (Throwable e) {
                MAIN.post(() -> task.onFail(e));
            }
        });
    }

    /**
     * Work done off the main thread; its result or failure is delivered on the main thread.
     */
    public abstract static class SimpleTask<T> {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        /**
         * The default failure handling only prints the trace.
         */
        public void onFail(Throwable t) {
            t.printStackTrace();
        }
    }
}
