/*
 * Plays sound resources through one shared MediaPlayer held by a lazily created singleton. play
 * releases any previous player before creating and starting a new one, and keeps the application
 * context so later calls without a context can still create players; warmUp, warmDown and the
 * context callbacks pass -1 only to store that context. play, pause, resume, release and
 * releaseAsync print and swallow exceptions instead of throwing.
 */
package com.ralbetec.jalnoren.verify.hqy.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;

public class VerifyHelper {

    /**
     * The holder class is initialized on first access, so INSTANCE is built lazily and only once
     * by class loading.
     */
    public static class InstanceHolder {
        public final static VerifyHelper INSTANCE = new VerifyHelper();

        public static VerifyHelper get() {
            return INSTANCE;
        }
    }

    public static VerifyHelper getInstance() {
        return InstanceHolder.get();
    }

    public MediaPlayer mediaPlayer;

    public int resId;

    private Context appContext;

    public void play(int resId) {
        play(resId, null);
    }

    public void play(int resId, Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        // Ids of 0 or less stop here after the context update, which is why the context-only
        // methods pass -1.
        if (resId <= 0) {
            return;
        }

        try {
            // Asking again for the id that is already playing does nothing, so it is not restarted
            // from the beginning.
            boolean isSameAndPlaying = this.resId == resId && this.mediaPlayer != null && mediaPlayer.isPlaying();
            if (isSameAndPlaying) {
                return;
            }

            this.release();

            this.resId = resId;
            this.mediaPlayer = MediaPlayer.create(appContext, resId);
            this.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void warmUp(Context context) {
        this.play(-1, context.getApplicationContext());
    }

    public void warmDown(Context context) {
        this.play(-1, context.getApplicationContext());
    }

    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    public void onContextReady(Context context) {
        this.play(-1, context.getApplicationContext());
    }

    public void releaseAsync() {
        // Hands stop and release to ThreadManager.run; unlike release, it also resets resId to 0.
        ThreadManager.run(() -> {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    resId = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void onContextReset(Context context) {
        this.play(-1, context.getApplicationContext());
    }

    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            if (mediaPlayer != null && resId >= 0) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
