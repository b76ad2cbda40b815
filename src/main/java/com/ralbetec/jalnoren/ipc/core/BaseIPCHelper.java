/*
 * Subclasses decide whether a call must cross processes and how the serialised call reaches the
 * process named by an authority.
 */
package com.ralbetec.jalnoren.ipc.core;

/**
 * The sending side of IPC: whether calls have to leave this process, and the transport.
 */
public abstract class BaseIPCHelper {

    public abstract boolean needIPC();

    /**
     * Sends the serialised call to the process behind the authority and returns the serialised
     * result (null when there is none).
     */
    public abstract String communicate(String authority, String item, boolean isAsync);
}
