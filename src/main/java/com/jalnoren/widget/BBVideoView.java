/*
 * Registers its own completion listener in the constructor and forwards each completion to
 * whatever callback is set at that moment, or to nothing when none is set.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view that reports the end of playback to its {@link PlayerViewCallback}.
 */
public class BBVideoView extends VideoView {

    private PlayerViewCallback playerViewCallback;

    public BBVideoView(Context context) {
        this(context, null);
    }

    public BBVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // VideoView keeps a single completion listener, so a later setOnCompletionListener call
        // replaces this one and the callback is no longer reached.
        setOnCompletionListener(mp -> {
            if (playerViewCallback != null) {
                playerViewCallback.onPlayFinish();
            }
        });
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.playerViewCallback = callback;
    }

    public interface PlayerViewCallback {
        /**
         * 播放完成
         */
        void onPlayFinish();
    }
}
