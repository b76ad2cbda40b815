/*
 * Plays one video through the layout's video view and closes on completion, on a play error or on
 * any tap on the screen. The path and a start-step flag arrive as extras from start. When the flag
 * is set, the activity marks the VideoView step started in onCreate and done in finish, passing
 * its extras along. Playback is released in onDestroy.
 */
package com.jalnoren.plugin.videoview.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.videoview.databinding.VideoviewActivityBoxVideoBinding;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;

/**
 * Plays a start cartoon or a box movie full screen and closes when it ends (or cannot be
 * played, or is tapped). Opened as the "VideoView" start step, it reports the step done.
 */
public class BoxVideoActivity extends BaseAppActivity {

    public static final String VIDEO_PATH_KEY = "videoPath";
    public static final String START_STEP_KEY = "startStep";

    private VideoviewActivityBoxVideoBinding binding;
    private boolean startStep;

    /**
     * The caller's extras are copied first, so the path and flag written afterwards win over any
     * keys with the same name.
     */
    public static void start(Activity activity, String videoPath, boolean startStep, Bundle extras) {
        Intent intent = new Intent(activity, BoxVideoActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(VIDEO_PATH_KEY, videoPath);
        intent.putExtra(START_STEP_KEY, startStep);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set if finish runs inside it.
        startStep = getIntent().getBooleanExtra(START_STEP_KEY, false);
        super.onCreate(savedInstanceState);
        if (startStep) {
            StartProcessManager.getInstance().markStart("VideoView");
        }
    }

    @Override
    protected View initContentView() {
        binding = VideoviewActivityBoxVideoBinding.inflate(getLayoutInflater(), null, false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
        String path = getIntent().getStringExtra(VIDEO_PATH_KEY);
        // An empty path closes the screen at once; for a start step this still reports the step
        // done.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        // bundled cartoons are assets (a relative path), others are files or addresses
        Uri uri = path.startsWith("/") ? Uri.fromFile(new java.io.File(path))
                : path.contains("://") ? Uri.parse(path) : Uri.parse("file:///android_asset/" + path);
        binding.videoView.setOnCompletionListener(mp -> finish());
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            finish();
            return true;
        });
        binding.getRoot().setOnClickListener(v -> finish());
        binding.videoView.setVideoURI(uri);
        binding.videoView.start();
    }

    @Override
    public void finish() {
        if (startStep) {
            // Cleared before reporting, so finish calls from completion, error and a tap together
            // report the step only once.
            startStep = false;
            StartProcessManager.getInstance().markDone("VideoView", this, getIntent().getExtras());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // Releases the player once the activity is gone.
            binding.videoView.stopPlayback();
        }
    }
}
