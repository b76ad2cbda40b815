/*
 * Callbacks for a sound's playback lifecycle: start, completion, interruption, error.
 */
package com.jalnoren.listeners;

public interface IPlaySoundStateChangeListener {

    void playStart();

    void playComplete();

    void playInterrupt();

    void playError();
}
