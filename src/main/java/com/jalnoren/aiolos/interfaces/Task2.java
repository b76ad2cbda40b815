/*
 * A single run method with no arguments, no result and no declared exception.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * A task run later by DelayedRunner.
 */
public interface Task2 {
    void run();
}
