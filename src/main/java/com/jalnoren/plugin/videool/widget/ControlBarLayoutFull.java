/*
 * Full-screen video control bar with an optional play button, a seek bar and an elapsed/total time
 * label, updated by polling the callback. startPlayback stores duration and position and starts an
 * inner Handler that every 200 ms reads the current position from the callback, reports it with
 * isUserTouch false and updates the bar and label. A seek-bar drag stops polling until
 * startPlayback runs again, and progress from the seek bar reaches the callback with the seek
 * bar's own fromUser flag. setShowPlay decides whether the play button appears and whether play
 * and pause icons are applied.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.BBCommonHelp;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.TimeUtil;
import com.ralbetec.jalnoren.base.BBHelper;

import java.text.SimpleDateFormat;

public class ControlBarLayoutFull extends RelativeLayout {
    public static final String TAG = "ControlBarLayoutFull_TAG";

    public interface ProgressCallback {
        long getCurrentPosition();

        void onProgressChanged(long progress, boolean isUserTouch);
    }

    private ProgressUpdater progressUpdater;

    private boolean touching = false;

    private ImageView playButton;
    private BBSeekBar seekBar;
    private TextView timeText;

    private long duration;
    private long position;

    /**
     * Controls both the button's visibility and whether showPlayIcon and startPlayback change its
     * icon.
     */
    private boolean playVisible = false;

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    private ProgressCallback callback;

    public void setPlayClickListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    public void setShowPlay(boolean showPlay) {
        playVisible = showPlay;
        BBCommonHelp.INSTANCE.setVisibility(playButton, playVisible);
        // When shown, the button is sized 110 by 110 with a RectF of 149, 0, 37, 0 and the seek
        // bar keeps height 110 with no RectF; when hidden, the seek bar alone gets a RectF whose
        // left is 141.
        if (playVisible) {
            BBCommonHelp.INSTANCE.adapterViewForAutoLayout(playButton, 110, 110, new RectF(149, 0, 37, 0), null);
            BBCommonHelp.INSTANCE.adapterViewForAutoLayout(seekBar, -1, 110, null, null);
        } else {
            BBCommonHelp.INSTANCE.adapterViewForAutoLayout(seekBar, -1, 110, new RectF(141, 0, 0, 0), null);
        }
    }

    public void stopProgress() {
        // Stops polling and zeroes both the seek bar and the label; does nothing before the first
        // startPlayback.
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
        // With the button hidden the icon is left alone, so a later setShowPlay(true) shows
        // whatever background it had before.
        if (playVisible) {
            playButton.setBackgroundResource(R.mipmap.video_iv_full_play);
        }
    }

    public ControlBarLayoutFull(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_control_bar_full, this, true);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.bbsb);
        timeText = findViewById(R.id.tv_time);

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
                // Only drag-driven seek completions refresh the label.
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
                    // Passes the seek bar's fromUser flag through unchanged.
                    callback.onProgressChanged(progress, fromUser);
                }
            }
        });
    }

    private void logTouch(String content) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, content);
        }
    }

    public ControlBarLayoutFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ControlBarLayoutFull(Context context, AttributeSet attrs, int defStyle) {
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
        if (playVisible) {
            playButton.setBackgroundResource(R.mipmap.video_iv_full_pause);
        }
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
