/*
 * Hosts a game engine inside a FrameLayout. onCreate picks Unity when getEngineType returns 2 and
 * Cocos2d-x for any other value, centres the engine view, and may request music audio focus. Only
 * one of cocosView and unityPlayer is ever set, so each lifecycle forward checks both for null and
 * reaches only the live engine. Pausing goes through pauseEngine, both from onPause and on a
 * permanent loss of audio focus. onDestroy gives the focus back before shutting the engine down.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.player.UnityPlayer;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 游戏页面基类：按引擎类型创建引擎视图（1 Cocos2d-x，2 Unity），转发生命周期
 */
public abstract class BaseGameActivity extends AppCompatActivity {
    public static final int ENGINE_COCOS2DX = 1;
    public static final int ENGINE_UNITY = 2;

    private Cocos2dxGLSurfaceView cocosView;
    private UnityPlayer unityPlayer;
    /**
     * Kept so that onDestroy abandons the same listener that was registered; it stays null when no
     * focus was requested.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    protected abstract int getEngineType();

    /**
     * 游戏画面最大宽高比，0 不限制
     */
    protected abstract float getGameRatio();

    protected abstract boolean isScreenVertical();

    protected abstract boolean registerAudioFocusChangeListener();

    protected abstract int getScreenWidth();

    protected abstract int getScreenHeight();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        View engineView;
        // Any engine type other than ENGINE_UNITY, including unknown values, falls back to
        // Cocos2d-x.
        if (getEngineType() == ENGINE_UNITY) {
            unityPlayer = new UnityPlayer(this);
            engineView = unityPlayer.getView();
        } else {
            cocosView = new Cocos2dxGLSurfaceView(this);
            engineView = cocosView;
        }
        // The width from getGameWidth is either MATCH_PARENT or a pixel cap. When capped, CENTER
        // gravity splits the spare width evenly on both sides.
        root.addView(engineView, new FrameLayout.LayoutParams(getGameWidth(), ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER));
        setContentView(root);
        if (registerAudioFocusChangeListener()) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Only a permanent loss pauses the engine and transient losses are ignored.
                // Regaining focus does not resume the engine; only onResume does.
                audioFocusChangeListener = focusChange -> {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        pauseEngine();
                    }
                };
                audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * 按最大宽高比限制游戏画面宽度
     */
    private int getGameWidth() {
        float ratio = getGameRatio();
        int width = getScreenWidth();
        int height = getScreenHeight();
        // The width is capped only when the ratio and both screen sizes are positive, the screen
        // is not vertical, and the screen is wider than allowed. Example: 2400x1080 with ratio 2.0
        // gives 2400/1080 ≈ 2.22 > 2.0, so the width becomes (int)(1080*2.0) = 2160. A vertical
        // screen or a ratio of 0 keeps MATCH_PARENT.
        if (ratio > 0 && width > 0 && height > 0 && !isScreenVertical() && (float) width / height > ratio) {
            return (int) (height * ratio);
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Shared by onPause and the audio-focus listener. After onDestroy both fields are null, so a
     * late focus callback does nothing.
     */
    private void pauseEngine() {
        if (unityPlayer != null) {
            unityPlayer.pause();
        }
        if (cocosView != null) {
            cocosView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (unityPlayer != null) {
            unityPlayer.resume();
        }
        if (cocosView != null) {
            cocosView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseEngine();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (unityPlayer != null) {
            unityPlayer.windowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by whichever engine exists and never reaches the activity, so the
        // engine decides what back does. With no engine, default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (unityPlayer != null) {
                unityPlayer.onBackPressed();
                return true;
            }
            if (cocosView != null) {
                cocosView.onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Focus is released before the engine is torn down, and the engine is torn down before
        // super.onDestroy, while the activity is still valid.
        if (audioFocusChangeListener != null) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusChangeListener);
            }
        }
        if (unityPlayer != null) {
            unityPlayer.quit();
            // Cleared so that later calls such as pauseEngine or onWindowFocusChanged skip the
            // stopped engine.
            unityPlayer = null;
        }
        if (cocosView != null) {
            cocosView.onDestroy();
            cocosView = null;
        }
        super.onDestroy();
    }

    /**
     * 引擎释放超时
     */
    protected void onDestroyTimeOut() {
    }

    /**
     * 引擎画面释放超时
     */
    protected void onSurfaceViewDestroyTimeOut() {
    }
}
