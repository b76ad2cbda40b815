/*
 * A single callback with no arguments, run after a foreground-time report completes.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Told when a foreground-time report has finished.
 */
public interface ActiveTimeCallback {
    void onActiveTime();
}
