package com.jalnoren.managers.threadmanager;

/**
 * A started {@link Task}; cancel() stops what has not run yet.
 */
public interface TaskDisposable {

    void cancel();
}
