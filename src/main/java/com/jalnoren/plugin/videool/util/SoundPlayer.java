/*
 * Plays short sound cues through one shared MediaPlayer, from a raw resource or from a URL, with
 * optional state callbacks. Every caller goes through the lazily created single instance, so all
 * callers share the same player, listener and last resource id. Each new sound first calls stop,
 * which releases the previous player and reports playInterrupt to any listener still waiting.
 * playUrl and playResSound return early unless the enabled flag is on and the build is not the
 * international one.
 */
package com.jalnoren.plugin.videool.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jalnoren.listeners.IPlaySoundStateChangeListener;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 声音播放器，用于控制播放或停止播放声音
 */
public class SoundPlayer {

    /**
     * Null whenever nothing is loaded; only stop and the play methods replace it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Listener of the current resource sound, cleared on completion, interrupt or error, so each
     * listener hears at most one ending.
     */
    private IPlaySoundStateChangeListener playListener;

    /**
     * Not cleared by stop, so playRes also checks isPlaying before treating a matching id as
     * already playing.
     */
    private int currentResId;

    private boolean soundEnabled = !ApkUtil.isInternationalApp();

    private SoundPlayer() {
    }

    private static class InstanceHolder {
        private static final SoundPlayer instance = new SoundPlayer();
    }

    public static SoundPlayer getInstance() {
        return SoundPlayer.InstanceHolder.instance;
    }

    /**
     * A second call does nothing, because both fields are nulled after use.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playListener != null) {
            playListener.playInterrupt();
            playListener = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void playNoNetworkSound(Context context) {
        ToastUtil.showToastShort("网络不畅，请稍后重试");
        playResSound(context, R.raw.mv_no_network_sound);
    }

    /**
     * 停止播放，并设置不播放新声音
     */
    public void disable() {
        soundEnabled = false;
        stop();
    }

    public void enable() {
        soundEnabled = true;
    }

    public void playLoadFailSound(Context context) {
        ToastUtil.showToastShort("加载失败，请稍后再试");
        playResSound(context, R.raw.mv_cant_play_sound);
    }

    /**
     * Also checks the build flag, so enable cannot turn sound on in the international build.
     */
    public boolean isEnabled() {
        return soundEnabled && !ApkUtil.isInternationalApp();
    }

    public void playUrl(String url) {
        if (!isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // prepare blocks the calling thread until the source is ready; any failure is only printed
        // and leaves the new player assigned.
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playResSound(Context context, int rawId) {
        if (!isEnabled()) {
            return;
        }
        // Passing no listener means no start, completion or error callbacks.
        playRes(context, rawId, null);
    }

    /**
     * Does not check isEnabled itself; that check is left to callers such as playResSound.
     */
    public void playRes(Context context, int rawId, final IPlaySoundStateChangeListener listener) {
        try {
            // Requesting the id that is still playing does nothing: playback is not restarted and
            // the new listener is ignored, so two quick requests for the same cue play it once.
            if (currentResId != rawId || !isPlaying()) {
                // stop runs before the listener is swapped so the interrupt goes to the previous
                // listener, not the new one.
                stop();
                playListener = listener;
                this.currentResId = rawId;
                // MediaPlayer.create returns null when the resource cannot be loaded, so start
                // then throws and the catch reports playError.
                mediaPlayer = MediaPlayer.create(context, rawId);
                mediaPlayer.start();
                if (listener != null) {
                    listener.playStart();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playListener = null;
                            listener.playComplete();
                        }
                    });
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
            playListener = null;
            if (listener != null) {
                listener.playError();
            }
        }
    }
}
