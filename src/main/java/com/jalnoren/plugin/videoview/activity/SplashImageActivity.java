/*
 * Shows a splash image passed in the launch intent, then plays an optional audio file, and closes
 * the screen when the audio ends, is missing or fails. initView loads the image through
 * BBImageLoader, and either load outcome posts playAudio to the view. playAudio builds a
 * MediaPlayer on ThreadManager and starts it once async preparation completes. onPause and
 * onResume share the paused flag, and onDestroy stops the player and clears
 * SplashMaterialManager's pending files. onCreate and finish bracket the screen with markStart and
 * markDone calls on StartProcessManager under the same "VideoView" tag.
 */
package com.jalnoren.plugin.videoview.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.videoview.R;
import com.jalnoren.plugin.videoview.manager.SplashMaterialManager;
import com.jalnoren.utils.BBFileUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;

public class SplashImageActivity extends BaseAppActivity {

    /**
     * Intent extra keys read in loadImage; callers must put the file paths under these exact
     * names.
     */
    public static final String IMAGE_PATH_KEY = "imagePath";
    public static final String AUDIO_PATH_KEY = "audioPath";

    private ImageView imageView;
    private String imagePath;
    private String audioPath;
    private MediaPlayer mediaPlayer;
    /**
     * Set only by onPause after pausing an existing player, so onResume does not call start on a
     * player that is still preparing or idle.
     */
    private boolean paused = false;

    @Override
    public void finish() {
        // Every close path, including audio completion and the error branches in playAudio, goes
        // through this override, so the done mark is reported whenever the screen ends.
        StartProcessManager.getInstance().markDone("VideoView", this, getIntent().getExtras());
        super.finish();
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.videoview_layout_image, null);
    }

    @Override
    protected void initView() {
        super.initView();
        loadImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartProcessManager.getInstance().markStart("VideoView");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer calls throw IllegalStateException in the wrong player state, so failures are
        // printed rather than allowed to break destruction.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }
            SplashMaterialManager.getInstance().clearPendingFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mediaPlayer != null && paused) {
                mediaPlayer.start();
                paused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadImage() {
        imageView = findViewById(R.id.iv);
        if (null == imageView) {
            finish();
        }
        imagePath = getIntent().getStringExtra(IMAGE_PATH_KEY);
        audioPath = getIntent().getStringExtra(AUDIO_PATH_KEY);
        // Audio is started whether the image loads or fails, so a bad image path still leads to
        // playback or to finish.
        BBImageLoader.loadImage(imageView, imagePath, new ImageLoaderListener() {
            @Override
            public void onError() {
                imageView.post(() -> playAudio());
            }

            @Override
            public void onSuccess() {
                imageView.post(() -> playAudio());
            }
        });
    }

    private void playAudio() {
        ThreadManager.run(() -> {
            try {
                // The player goes into the shared field so that onPause, onResume and onDestroy
                // can control it.
                mediaPlayer = new MediaPlayer();
                boolean isExistAudio = !TextUtils.isEmpty(audioPath) && BBFileUtil.checkFile(audioPath);
                // With no audio file the player stays idle and the screen closes at once.
                if (isExistAudio) {
                    // 设置需要播放的音频
                    mediaPlayer.setDataSource(audioPath);
                    // 进入准备状态
                    mediaPlayer.prepareAsync();

                    // 播放完成后关闭页面
                    mediaPlayer.setOnCompletionListener(mp -> finish());

                    // Playback starts only here, after prepareAsync completes; the completion
                    // listener above then closes the screen.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                        }
                    });
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as an unreadable audio file, closes the screen instead of
                // leaving the image shown.
                finish();
            }
        });
    }
}
