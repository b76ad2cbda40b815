/*
 * Lets PlayerView's retry action recover a failed player by calling retry on the control's current
 * exoPlayer, which must not be null.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import com.google.android.exoplayer2.PlaybackPreparer;

class PlaybackPreparerImpl implements PlaybackPreparer {
    final ExoPlayControl playControl;

    PlaybackPreparerImpl(ExoPlayControl playControl) {
        this.playControl = playControl;
    }

    @Override
    public void preparePlayback() {
        this.playControl.exoPlayer.retry();
    }
}
