/*
 * A single method taking a state string; nothing else is passed back.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Told the state of an exit report ("e" events, "f" foreground time).
 */
public interface ReportCallback {
    void onReport(String state);
}
