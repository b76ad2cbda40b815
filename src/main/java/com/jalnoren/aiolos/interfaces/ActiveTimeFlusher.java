/*
 * A single method with no arguments and no return value; implementations decide what a flush does.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Called by the device reporter when a report round has ended.
 */
public interface ActiveTimeFlusher {
    void flush();
}
