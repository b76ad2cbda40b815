/*
 * A single method that takes the duration as a long; no failure path is declared.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Receives the foreground seconds of the previous use of the app.
 */
public interface IGetAppLastUseDurationListener {
    void receive(long duration);
}
