/*
 * A single notification with no arguments; Database calls it at most once for each registration.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Told once the Database has been opened.
 */
public interface DbReadyListener {
    void onDbReady();
}
