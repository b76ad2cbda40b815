/*
 * Declares how a screen drives one video player attached to a PlayerView. It covers preparing a
 * source from a Uri or URL, start, pause, stop and seek, state queries, resize mode, and release.
 * It also has hooks through which the host forwards its own lifecycle.
 */
package com.ralbetec.jalnoren.videoplayer.core.interfaces;

import android.net.Uri;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Control of one video player bound to a {@link PlayerView}.
 */
public interface IPlayControl {

    void initPlayer(PlayerView playerView);

    boolean isInitialized();

    void playPrepare(Uri uri);

    void playPrepare(String url);

    void playStart();

    void playPause();

    void playStop();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    int getPlaybackState();

    boolean isPlaying();

    boolean isPause();

    boolean isBuffer();

    boolean isIdle();

    void setResizeModeZoom(boolean isZoom);

    void releasePlayer();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
