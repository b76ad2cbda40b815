/*
 * Copies the debug flag into the shared static LogSwitch.enabled switch.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import com.ralbetec.jalnoren.videoplayer.core.log.LogSwitch;

public class VideoPlayerManagerImpl {
    public static void init(boolean debug) {
        LogSwitch.enabled = debug;
    }
}
