/*
 * Holds one shared ThreadPool of three threads with a 3000 ms keep-alive, created and initialized
 * on first getInstance. release empties its queue and drops the reference, so the next getInstance
 * builds a new pool; the old executor is not shut down.
 */
package com.jalnoren.aiolos.util;

public class ThreadPoolManager {
    private static ThreadPool instance;

    public static ThreadPool getInstance() {
        if (instance != null) {
            return instance;
        }
        // 双重检查锁定，保证线程池单例的安全创建
        synchronized (ThreadPool.class) {
            if (instance == null) {
                instance = new ThreadPool(3, 3, 3000L);
                instance.init();
            }
            return instance;
        }
    }

    public static void release() {
        if (instance != null) {
            instance.clearQueue();
            instance = null;
        }
    }
}
