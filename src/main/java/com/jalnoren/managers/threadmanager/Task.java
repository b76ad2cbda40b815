package com.jalnoren.managers.threadmanager;

/**
 * A chain of steps run on worker threads: each {@link #map} adds a step, {@link #start} runs the
 * chain.
 */
public abstract class Task<T> {

    public abstract <R> Task<R> map(TaskFunc<T, R> func);

    public abstract TaskDisposable start();
}
