/*
 * A single callback with no arguments: implementers learn only that playback ended, not which
 * sound.
 */
package com.jalnoren.utils;

/**
 * Told when a sound has finished playing.
 */
public interface MediaPlayerOnCompletionListener {

    void onCompletion();
}
