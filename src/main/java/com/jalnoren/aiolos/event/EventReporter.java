/*
 * Thin wrappers that forward events to Aiolos.recordEvent. reportError files its extra under the
 * fixed event "error_life".
 */
package com.jalnoren.aiolos.event;

import com.jalnoren.aiolos.Aiolos;

/**
 * 事件上报
 */
public class EventReporter {

    public static void report(String event) {
        Aiolos.getInstance().recordEvent("", event);
    }

    public static void reportError(String extra) {
        Aiolos.getInstance().recordEvent("", "error_life", extra);
    }

    public static void reportWithPrefix(String event, String extra) {
        // A separate report call is recorded before the event itself, so one call yields two
        // records.
        report("");
        Aiolos.getInstance().recordEvent("", event, extra);
    }

}
