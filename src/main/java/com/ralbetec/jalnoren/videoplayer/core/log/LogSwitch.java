/*
 * Holds a static player log flag, which is false until assigned.
 */
package com.ralbetec.jalnoren.videoplayer.core.log;

/**
 * Whether the player writes its log (set by VideoPlayerManagerImpl from the debug flag).
 */
public class LogSwitch {
    public static boolean enabled;
}
