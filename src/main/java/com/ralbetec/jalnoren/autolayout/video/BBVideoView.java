/*
 * Wraps an ExoPlayer PlayerView in a FrameLayout so the player widgets can treat the surface as an
 * ordinary view. Callers attach their player through getPlayerView().
 */
package com.ralbetec.jalnoren.autolayout.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The video surface of the player widgets: an ExoPlayer PlayerView without its own controls (the
 * operation view draws them).
 */
public class BBVideoView extends FrameLayout {
    private final PlayerView playerView;

    public BBVideoView(Context context) {
        this(context, null);
    }

    public BBVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerView = new PlayerView(context);
        // With the built-in controller off, only the separate operation view shows playback
        // controls.
        playerView.setUseController(false);
        // The player view fills the frame, so sizing this view sizes the video area.
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public PlayerView getPlayerView() {
        return playerView;
    }
}
