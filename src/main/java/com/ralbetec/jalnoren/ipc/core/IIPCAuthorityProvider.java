/*
 * Lets a sender look up the content provider authority that reaches a given process tag.
 */
package com.ralbetec.jalnoren.ipc.core;

/**
 * Maps a process tag to the authority of the content provider running in that process.
 */
public interface IIPCAuthorityProvider {

    String getTag();

    /**
     * The authority for the tag, or null when this provider does not know it.
     */
    String getAuthorities(String tag);
}
