/*
 * Holds a tag and a message for one event; isEmpty is true only when neither of them is set.
 */
package com.ralbetec.jalnoren.analysis.core;

/**
 * Tag and message saved for an event before it is recorded.
 */
class EventData {
    String tag;
    String msg;

    boolean isEmpty() {
        return tag == null && msg == null;
    }
}
