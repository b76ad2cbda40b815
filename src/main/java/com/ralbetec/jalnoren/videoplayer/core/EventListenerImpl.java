/*
 * Receives ExoPlayer events for one ExoPlayControl, logs each through VideoLog, and forwards
 * playing, loading, error and state changes to the control's playCallback when one is set. Errors
 * become VideoException objects with numeric codes, and state reports both update the control's
 * stored playbackState and clear its currentUri when playback finishes.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.log.VideoLog;

class EventListenerImpl implements Player.EventListener {
    final ExoPlayControl playControl;

    EventListenerImpl(ExoPlayControl playControl) {
        this.playControl = playControl;
    }

    /**
     * 当播放状态发生变化
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        VideoLog.info("onIsPlayingChanged " + isPlaying);
        if (this.playControl.playCallback != null) {
            this.playControl.playCallback.onIsPlayingChanged(isPlaying);
        }
    }

    /**
     * 当播放器正在加载或缓冲时调用
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        VideoLog.info("onLoadingChanged:" + isLoading);
        if (this.playControl.playCallback != null) {
            this.playControl.playCallback.onLoadingChanged(isLoading);
        }
    }

    /**
     * 当{@link PlaybackParameters}改变时回调
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Speed and pitch changes are only logged; no callback hears of them.
        VideoLog.info("onPlaybackParametersChanged playbackParameters:" + playbackParameters.toString());
    }

    /**
     * 当播放抑制原因改变时回调
     */
    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        VideoLog.info("onPlaybackSuppressionReasonChanged playbackSuppressionReason:" + playbackSuppressionReason);
    }

    /**
     * 当播放发生错误时
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        VideoLog.info("onPlayerError ExoPlaybackException:" + error.toString());

        // Nothing is built when no callback is set; otherwise the error type picks the code:
        // TYPE_RENDERER gives 2002, TYPE_SOURCE 2001, and anything else 2009 with the cause's
        // message, or the error's own message when there is no cause.
        if (this.playControl.playCallback != null) {
            VideoException videoException = null;
            switch (error.type) {
                case ExoPlaybackException.TYPE_RENDERER: {
                    videoException = new VideoException("播放资源出现问题：视频渲染失败");
                    videoException.setErrorCode(2002);
                    break;
                }
                case ExoPlaybackException.TYPE_SOURCE: {
                    videoException = new VideoException("播放资源出现问题：地址视频文件源错误");
                    videoException.setErrorCode(2001);
                    break;
                }
                default: {
                    videoException = new VideoException("播放资源出现问题：视频未知播放错误-" + (error.getCause() != null ? error.getCause().getMessage() : error.getMessage()));
                    videoException.setErrorCode(2009);
                    break;
                }
            }
            this.playControl.playCallback.onPlayFailed(0, videoException);
        }

    }

    /**
     * 播放器状态变化时回调
     */

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        VideoLog.info("onPlayStateChanged playWhenReady:" + playWhenReady + " playbackState:" + playbackState);
        // Clearing currentUri on a natural end means a later initPlayerIfNeeded after a release
        // will not re-prepare and replay a finished video.
        if (playWhenReady && playbackState == Player.STATE_ENDED) {
            this.playControl.currentUri = null; // 正常结束时，清除该信息
        }

        //播放状态改变才通知
        if (this.playControl.playbackState != playbackState) {
            this.playControl.playbackState = playbackState;
            if (playControl.playCallback != null) {
                playControl.playCallback.onPlayStateChanged(playWhenReady, playControl.playbackState);
            }
        }
    }

    /**
     * 当检测到播放位置不连续时调用，reason 为 Player.DISCONTINUITY_REASON_* 之一
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        // Seeks and other position jumps are only logged and reach no callback.
        VideoLog.info("onPositionDiscontinuity reason:" + reason);
    }

    /**
     * 当重复模式改变时
     */
    @Override
    public void onRepeatModeChanged(int repeatMode) {
        VideoLog.info("onRepeatModeChanged repeatMode:" + repeatMode);
    }

    @Override
    public void onSeekProcessed() {
        VideoLog.info("onSeekProcessed");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        VideoLog.info("onShuffleModeEnabledChanged shuffleModeEnabled:" + shuffleModeEnabled);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Timeline and track changes are only logged; their objects are not inspected.
        VideoLog.info("onTimelineChanged reason:" + reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        VideoLog.info("onTracksChanged:");
    }
}
