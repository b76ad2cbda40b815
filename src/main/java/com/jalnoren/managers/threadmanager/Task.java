/*
 * map appends a step and returns a Task of that step's result type; start runs the chain and
 * returns a cancel handle.
 */
package com.jalnoren.managers.threadmanager;

/**
 * A chain of steps run on worker threads; nothing runs until start().
 */
public abstract class Task<T> {

    public abstract <R> Task<R> map(TaskFunc<T, R> func);

    public abstract TaskDisposable start();
}
