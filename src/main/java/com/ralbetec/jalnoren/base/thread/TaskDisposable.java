package com.ralbetec.jalnoren.base.thread;

/**
 * A started background task that can still be cancelled.
 */
public interface TaskDisposable {

    void cancel();
}
