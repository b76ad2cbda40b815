/*
 * Inline video control bar with a play button, a seek bar and an elapsed/total time label, kept in
 * step with the player by polling. startPlayback stores the duration and starting position and
 * starts an inner Handler that every 200 ms asks the callback for the current position, reports it
 * with isUserTouch false, and moves the seek bar and time text. Touching the seek bar stops that
 * polling, and it stays stopped until startPlayback is called again. showPlayIcon pauses polling,
 * while stopProgress also resets the bar and label to zero.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.TimeUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

import java.text.SimpleDateFormat;

public class ControlBarLayout extends RelativeLayout {
    public static final String TAG = "ControlBarLayout_TAG";

    public interface ProgressCallback {
        long getCurrentPosition();

        void onProgressChanged(long progress, boolean isUserTouch);
    }

    private ProgressUpdater progressUpdater;

    private boolean touching = false;

    private ImageView playButton;
    private BBSeekBar seekBar;
    private TextView timeText;

    /**
     * Public, but overwritten by each poll when a callback is set, so outside writes last only
     * until the next tick.
     */
    public long duration;
    public long position;

    private ProgressCallback callback;

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public void setPlayClickListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    /**
     * Unlike showPlayIcon, this also zeroes the seek bar and label; it does nothing before the
     * first startPlayback.
     */
    public void stopProgress() {
        if (progressUpdater != null) {
            progressUpdater.reset();
        }
    }

    public void performPlayClick() {
        playButton.performClick();
    }

    public void showPlayIcon() {
        if (progressUpdater != null) {
            progressUpdater.stop();
        }
        playButton.setBackgroundResource(R.mipmap.video_iv_play);
    }

    public ControlBarLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_control_bar, this, true);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.bbsb);
        timeText = findViewById(R.id.tv_time);
        // The background view is shown only on API levels above KitKat; below that it keeps the
        // visibility from the layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            View ivControlBg = findViewById(R.id.iv_control_bg);
            ivControlBg.setVisibility(View.VISIBLE);
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        seekBar.setOnSeekBarChangeListener(new BBSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch() {
                logTouch("onStopTouch");
                touching = false;
            }

            @Override
            public void onStartTrackingTouch() {
                logTouch("onStartTouch");
                touching = true;
                if (progressUpdater != null) {
                    progressUpdater.stop();
                }
            }

            @Override
            public void onSeekComplete() {
                // Ignores seek completions not caused by a drag, so the label follows the thumb
                // only while the user holds it.
                if (!touching) {
                    return;
                }
                if (progressUpdater != null) {
                    progressUpdater.updateTimeText(seekBar.getProgress());
                }
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (callback != null) {
                    // Always reports isUserTouch as true, whatever fromUser says.
                    callback.onProgressChanged(progress, true);
                }
            }
        });
        playButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    private void logTouch(String content) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, content);
        }
    }

    public ControlBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ControlBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    public void startPlayback(long duration, long position) {
        this.duration = duration;
        this.position = position;
        // Created lazily on the calling thread, so the Handler binds to that thread's Looper; its
        // constructor resets the bar and label to zero.
        if (progressUpdater == null) {
            progressUpdater = new ProgressUpdater();
        }
        progressUpdater.start();
        playButton.setBackgroundResource(R.mipmap.video_iv_pause);
    }

    /**
     * Acts as both Handler and Runnable: each run posts the next run to itself, forming a 200 ms
     * polling chain.
     */
    private class ProgressUpdater extends Handler implements Runnable {
        private String totalTime;

        SimpleDateFormat elapsedFormat;
        SimpleDateFormat remainingFormat;

        public ProgressUpdater() {
            reset();
        }

        void reset() {
            stop();
            seekBar.setProgress(0);
            timeText.setText(formatTime(0) + " / " + formatTime(0));
        }


        void stop() {
            removeCallbacksAndMessages(null);
        }

        void start() {
            // Clearing pending runs first keeps a single polling chain, so repeated startPlayback
            // calls do not speed up the updates.
            stop();
            totalTime = formatTime(duration);
            seekBar.setMaxProgress(duration);
            post(this);
        }

        @Override
        public void run() {
            // Posted before the work, so the interval counts from the start of this tick.
            postDelayed(this, 200);
            if (callback != null) {
                // Without a callback, the stored position is shown unchanged on every tick.
                position = callback.getCurrentPosition();
                callback.onProgressChanged(position, false);
            }
            seekBar.setProgress(position);
            updateTimeText(position);
        }

        private String formatTime(long millis) {
            // Converts milliseconds to whole seconds before formatting, e.g. 90500 ms becomes 90
            // s.
            return TimeUtil.getMinutes(millis / 1000);
        }

        void updateTimeText(long position) {
            timeText.setText(formatTime(position) + " / " + totalTime);
        }

    }
}
