/*
 * A single no-argument call, so the implementation gathers whatever it reports itself.
 */
package com.jalnoren.aiolos.report;

/**
 * The device register report (Register) of the stored foreground times.
 */
public interface DeviceReporter {
    void report();
}
