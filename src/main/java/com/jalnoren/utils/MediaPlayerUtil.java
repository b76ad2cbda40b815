/*
 * Lifecycle hooks for one shared player, each holding the instance lock. onDestory releases the
 * player and drops the reference, so later calls do nothing.
 */
package com.jalnoren.utils;

import android.media.MediaPlayer;

/**
 * The app's shared background player: paused with the app, resumed with it, released at exit.
 */
public class MediaPlayerUtil {
    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();

    private MediaPlayer player;
    /**
     * True only when onPause itself paused a playing sound, so onResume never starts a sound that
     * was already stopped.
     */
    private boolean pausedByApp;

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void onPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByApp = true;
        }
    }

    public synchronized void onResume() {
        if (player != null && pausedByApp) {
            player.start();
        }
        pausedByApp = false;
    }

    public synchronized void onDestory() {
        if (player != null) {
            player.release();
            player = null;
        }
        pausedByApp = false;
    }
}
