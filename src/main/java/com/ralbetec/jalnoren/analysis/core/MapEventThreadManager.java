/*
 * Runs posted map-event tasks one at a time, in the order they are posted, on a single shared
 * daemon thread. post returns at once, and a task still waiting in the queue does not keep the
 * process alive.
 */
package com.ralbetec.jalnoren.analysis.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for map events, so they are recorded in order without blocking callers.
 */
public class MapEventThreadManager {

    private static final MapEventThreadManager instance = new MapEventThreadManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "analysis-map-event");
        thread.setDaemon(true);
        return thread;
    });

    public static MapEventThreadManager getInstance() {
        return instance;
    }

    /**
     * The executor replaces its thread if a task throws, so later tasks still run in order.
     */
    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
