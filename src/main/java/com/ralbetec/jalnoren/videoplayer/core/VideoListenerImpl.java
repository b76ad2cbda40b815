/*
 * Logs the video rendering events of one player: the first rendered frame, surface size changes,
 * and video size with its pixel aspect ratio and the rotation the decoder left unapplied, which a
 * display must apply itself. Nothing is forwarded to the control or its callback.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import com.google.android.exoplayer2.video.VideoListener;
import com.ralbetec.jalnoren.videoplayer.core.log.VideoLog;

class VideoListenerImpl implements VideoListener {
    final ExoPlayControl playControl;

    VideoListenerImpl(ExoPlayControl playControl) {
        this.playControl = playControl;
    }

    @Override
    public void onRenderedFirstFrame() {
        VideoLog.info("onRenderedFirstFrame");
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoLog.info("onSurfaceSizeChanged width = " + width + " height = " + height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoLog.info("onVideoSizeChanged width = " + width + " height = " + height + " unappliedRotationDegrees = " + unappliedRotationDegrees + " pixelWidthHeightRatio = " + pixelWidthHeightRatio);
    }
}
