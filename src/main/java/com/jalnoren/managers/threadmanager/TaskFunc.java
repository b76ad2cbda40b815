/*
 * A step passed to Task.map; call turns one input value into the next.
 */
package com.jalnoren.managers.threadmanager;

/**
 * One step of a task: turns a value into the next.
 */
public interface TaskFunc<T, R> {

    R call(T t);
}
