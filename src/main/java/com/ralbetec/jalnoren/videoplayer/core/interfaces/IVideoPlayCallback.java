/*
 * Declares the callbacks a player raises toward its screen: play and loading state, network
 * changes and failures.
 */
package com.ralbetec.jalnoren.videoplayer.core.interfaces;

import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;

/**
 * What the player reports to its screen.
 */
public interface IVideoPlayCallback {

    void onIsPlayingChanged(boolean isPlaying);

    /**
     * The network connection changed.
     */
    void onConnectStateChanged();

    /**
     * The exception's getErrorCode holds the failure code alongside the type passed here.
     */
    void onPlayFailed(int type, VideoException exception);

    /**
     * @param playbackState the player's state: 1 idle, 2 buffering, 3 ready, 4 ended
     */
    void onPlayStateChanged(boolean playWhenReady, int playbackState);

    void onLoadingChanged(boolean isLoading);
}
