package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.thread.TaskDisposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work: run now on a worker thread, or after a delay.
 */
public class ThreadManager {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ThreadFactory FACTORY = r -> {
        Thread t = new Thread(r, "ThreadManager-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    };
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(FACTORY);
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(FACTORY);

    /**
     * Runs the task on a worker thread; the result cancels it if it has not finished.
     */
    public static TaskDisposable run(Runnable runnable) {
        if (runnable == null) {
            return null;
        }
        return cancelling(EXECUTOR.submit(wrap(runnable)));
    }

    public static TaskDisposable delay(Runnable runnable, int delayMillis) {
        return delay(runnable, (long) delayMillis);
    }

    public static TaskDisposable delay(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return null;
        }
        return cancelling(SCHEDULER.schedule(() -> EXECUTOR.execute(wrap(runnable)),
                Math.max(0, delayMillis), TimeUnit.MILLISECONDS));
    }

    private static TaskDisposable cancelling(Future<?> future) {
        return () -> future.cancel(true);
    }

    private static Runnable wrap(Runnable runnable) {
        return () -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                LogUtil.e(e);
            }
        };
    }
}
