/*
 * Plays one audio URL at a time for pages shown in a WebView, through a single lazily created
 * instance that holds the current MediaPlayer and an optional timeout timer. playAudio checks the
 * network, starts the timeout countdown if asked, then hands play to ThreadManager, where any
 * earlier player is released and a new one is prepared and started. The prepared listener cancels
 * the timer, so the timeout limits loading rather than playback; if the countdown ends first,
 * stopAudio releases the player. Completion and error callbacks clear the state, and onPause and
 * onDestroy do the same while onResume does nothing.
 */
package com.jalnoren.base.webview;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.jalnoren.utils.MediaPlayerOnCompletionListener;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.utils.NetUtil;

/**
 * Description : 嵌入H5的音频处理 <br>
 */
public class WebViewMediaPlayerUtil {

    private static final String TAG = "WebViewMediaPlayerUtil";
    private static WebViewMediaPlayerUtil INSTANCE;
    private MediaPlayer mMp;
    private CountDownTimer mCountDownTimer;
    private static final int COUNT_DOWN_INTERVAL = 1000;

    /**
     * Synchronized so that the caller's thread, the ThreadManager thread and the listener
     * callbacks all get the same instance, even on the first call.
     */
    public synchronized static WebViewMediaPlayerUtil get() {
        if (INSTANCE == null) {
            INSTANCE = new WebViewMediaPlayerUtil();
        }
        return INSTANCE;
    }

    public void onPause() {
        clear();
    }

    public void onResume() {

    }

    public void onDestroy() {
        clear();
    }

    /**
     * 清空所有
     */
    private void clear() {
        clearMediaPlayer();
        clearTimer();
    }


    /**
     * 播放音频
     *
     * @param path                          音频路径
     * @param timeout                       超时，0为永不超时
     * @param mediaPlayerOnCompletionListener 播放结束的回调
     */
    public void playAudio(final String path, int timeout, final MediaPlayerOnCompletionListener mediaPlayerOnCompletionListener) {
        if (!NetUtil.isNetActive()) {
            LogUtil.e(TAG, "无网络");
            return;
        }
        // A negative timeout is treated as 0, which means no countdown is started.
        if (timeout < 0) {
            LogUtil.e(TAG, "timeout设置异常，使用默认值:" + 0);
            timeout = 0;
        }
        // Timeout is in seconds: 10 gives a 10000 ms countdown ticking every 1000 ms. The timer is
        // created here on the caller's thread, before play runs.
        if (timeout != 0) {
            createCountDownTimer(timeout);
        }
        // setDataSource and prepare block until the audio is loaded, so playback is set up off the
        // calling thread.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "play");
                play(path, mediaPlayerOnCompletionListener);
            }
        });
    }

    private void play(final String path, final MediaPlayerOnCompletionListener mediaPlayerOnCompletionListener) {
        final MediaPlayer mp;
        // The lock, shared with clearMediaPlayer, makes releasing the old player and publishing
        // the new one a single step, so a stop cannot fall between them.
        synchronized (this) {
            clearMediaPlayer();
            mp = new MediaPlayer();
            mMp = mp;
        }
        try {
            mp.setOnPreparedListener(new WebViewPlaySoundOnPreparedListener());
            mp.setOnCompletionListener(new WebViewPlaySoundOnCompletionListener(mediaPlayerOnCompletionListener));
            mp.setOnErrorListener(new WebViewPlaySoundOnErrorListener());
            LogUtil.e(TAG, "setDataSource");
            mp.setDataSource(path);
            LogUtil.e(TAG, "prepare");
            mp.prepare();
            mp.setLooping(false);
            mp.start();
            LogUtil.e(TAG, "start");
        } catch (Exception e) {
            LogUtil.e(TAG, "播放异常！");
            e.printStackTrace();
            synchronized (this) {
                // Only a failure of the player that is still current cancels the timer; if a newer
                // playAudio has already replaced it, that call's timeout is left running.
                if (mMp == mp) {
                    clearTimer();
                }
            }
        }
    }

    /**
     * 清除音频播放
     */
    private synchronized void clearMediaPlayer() {
        // stop is only called while playing. If stop or release throws before mMp is nulled, the
        // finally block tries release once more so the field is cleared.
        try {
            if (mMp != null) {
                if (mMp.isPlaying()) {
                    mMp.stop();
                }
                mMp.release();
                mMp = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (mMp != null) {
                    mMp.release();
                    mMp = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.e(TAG, "clearMediaPlayer");
    }

    /**
     * 创建倒计时，用于控制超时
     *
     * @param timeoutSecond 超时时间
     */
    private void createCountDownTimer(long timeoutSecond) {
        // A timer left from an earlier call is not rebuilt; it is cancelled and started again, so
        // its countdown restarts from the beginning.
        if (mCountDownTimer == null) {
            LogUtil.e(TAG, "mCountDownTimer: onCreate");
            mCountDownTimer = new CountDownTimer(timeoutSecond * 1000, COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.e(TAG, "onTick:" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    LogUtil.e(TAG, "onFinish");
                    stopAudio();
                }
            };
        } else {
            mCountDownTimer.cancel();
        }
        mCountDownTimer.start();
    }

    /**
     * 清除倒计时
     */
    private void clearTimer() {
        // Nulling the field makes the next createCountDownTimer build a fresh timer with the
        // duration it is given.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            LogUtil.e(TAG, "mCountDownTimer: clearTimer");
        }
    }

    /**
     * 停止播放声音
     */
    public void stopAudio() {
        clearTimer();
        clearMediaPlayer();
    }

    static class WebViewPlaySoundOnErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtil.e(TAG, "onError");
            LogUtil.e(TAG, "what:" + what);
            LogUtil.e(TAG, "extra:" + extra);
            // Returning false lets MediaPlayer also call the completion listener, which clears
            // and notifies the caller.
            WebViewMediaPlayerUtil.get().clearTimer();
            return false;
        }
    }

    /**
     * The nested listeners hold no reference to the util and reach the shared instance through
     * get(). The caller's callback runs first, then the player and timer are cleared, including
     * when the callback throws.
     */
    static class WebViewPlaySoundOnCompletionListener implements MediaPlayer.OnCompletionListener {

        private MediaPlayerOnCompletionListener mMediaPlayerOnCompletionListener;

        public WebViewPlaySoundOnCompletionListener(MediaPlayerOnCompletionListener mediaPlayerOnCompletionListener) {
            mMediaPlayerOnCompletionListener = mediaPlayerOnCompletionListener;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                if (mMediaPlayerOnCompletionListener != null) {
                    mMediaPlayerOnCompletionListener.onCompletion();
                }
                //播放完之后，清空资源
                WebViewMediaPlayerUtil.get().clear();
            } catch (Exception e) {
                LogUtil.e(TAG, "onCompletion error");
                WebViewMediaPlayerUtil.get().clear();
            }
        }
    }

    /**
     * Once the audio has loaded the timeout no longer applies, so the countdown is cancelled.
     */
    static class WebViewPlaySoundOnPreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtil.e(TAG, "onPrepared");
            WebViewMediaPlayerUtil.get().clearTimer();
        }
    }
}
