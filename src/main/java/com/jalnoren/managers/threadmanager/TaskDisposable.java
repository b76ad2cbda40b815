/*
 * The handle returned by Task.start, used to cancel the running chain.
 */
package com.jalnoren.managers.threadmanager;

/**
 * A started task that can still be cancelled.
 */
public interface TaskDisposable {

    void cancel();
}
