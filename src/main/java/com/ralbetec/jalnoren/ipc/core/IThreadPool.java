/*
 * Abstraction over the executor that IPC code hands its background runnables to.
 */
package com.ralbetec.jalnoren.ipc.core;

/**
 * Runs asynchronous IPC work.
 */
public interface IThreadPool {

    void run(Runnable runnable);
}
