/*
 * Maps integer thread-mode codes to RxJava schedulers and keeps a static registry of subscriptions
 * under generated ids, holding each one weakly.
 */
package com.jalnoren.plugin.threadmanager.rx;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基于RxJava的线程切换
 */
public class RxThreadHelper {
    private static final String idPrefix = "threadManager_RxJava_ID_";
    /**
     * The first nextId call returns the prefix followed by 10001, and each later call adds one;
     * the counter is static and shared by all callers.
     */
    private static int idCounter = 10000;

    public static String nextId() {
        idCounter++;
        return idPrefix + idCounter;
    }

    private static Map<String, WeakReference<Subscription>> subscriptions = new HashMap<>();

    protected static void register(String taskId, Subscription subscription) {
        // A weak reference does not keep the subscription alive, but its entry stays in the map
        // until unregister removes it.
        subscriptions.put(taskId, new WeakReference<>(subscription));
    }

    protected static void unregister(String taskId) {
        if (taskId != null) {
            subscriptions.remove(taskId);
        }
    }

    public static Scheduler schedulerFor(int mode) {
        Scheduler scheduler;
        // Mode 5 maps to the Android main thread, 1 to io, 2 to computation and 3 to a new thread.
        // Any other value, including 4, returns null, which RxTask.observeOn treats as keeping the
        // current scheduler.
        switch (mode) {
            case 5:
                scheduler = AndroidSchedulers.mainThread();
                break;
            case 1:
                scheduler = Schedulers.io();
                break;
            case 2:
                scheduler = Schedulers.computation();
                break;
            case 3:
                scheduler = Schedulers.newThread();
                break;
            default:
                scheduler = null;
                break;
        }
        return scheduler;
    }
}
