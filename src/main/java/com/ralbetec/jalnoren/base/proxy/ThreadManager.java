package com.ralbetec.jalnoren.base.proxy;

import java.util.concurrent.ExecutorService;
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

    public static void run(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        EXECUTOR.execute(wrap(runnable));
    }

    public static void delay(Runnable runnable, int delayMillis) {
        delay(runnable, (long) delayMillis);
    }

    public static void delay(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        SCHEDULER.schedule(() -> run(runnable), Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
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
