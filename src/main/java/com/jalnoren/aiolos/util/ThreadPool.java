/*
 * Wraps a lazily built ThreadPoolExecutor. The constructor only records sizes and keep-alive; init
 * must run before execute, which drops work while the executor is null. The queue is an unbounded
 * LinkedBlockingQueue, so tasks wait once corePoolSize threads are busy and the pool does not grow
 * toward maxPoolSize. Rejected tasks are only logged by DiscardHandler.
 */
package com.jalnoren.aiolos.util;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    int corePoolSize;              /* 核心线程池大小*/
    int maxPoolSize;               /* 线程池最大容量大小*/
    long keepAliveMillis ;
    ThreadPoolExecutor executor;             /* 线程池执行器 */

    public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveMillis){
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveMillis = keepAliveMillis;
    }

    public void init() {
        if (executor != null) {
            return;
        }
        // 双重检查锁定，防止并发环境下重复创建线程池
        synchronized (ThreadPool.class) {
            if (executor == null) {
                // 任务队列，可容纳任意数量任务
                LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
                ThreadFactory defaultFactory = Executors.defaultThreadFactory();
                // keepAliveMillis is read as milliseconds and applies to idle threads above the
                // core size.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS, taskQueue, defaultFactory, new ThreadPool.DiscardHandler());
            }
        }
    }

    public void clearQueue() {
        if (executor == null) {
            return;
        }
        // Removes queued tasks only; tasks already running continue and the executor stays alive.
        Iterator<Runnable> it = executor.getQueue().iterator();
        while (it.hasNext()) {
            Runnable runnable = it.next();
            executor.remove(runnable);
        }
    }

    public void execute(Runnable runnable) {
        LogUtils.logInfo("【线程池】:运行:" + runnable.toString());
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    static class DiscardHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LogUtils.logInfo("【线程池】:拒绝:" + r.toString());
        }
    }

}
