/*
 * Gives views press feedback: a click sound from BBSoundUtil and, depending on the method, a
 * scale-down. Scale and duration are static and shared by every view, so setScaleConfig changes
 * all later animations in the app, including touches on views whose listener was set earlier.
 * clickAnimation plays a one-shot shrink and return, while the touch listeners shrink on press and
 * grow back on release.
 */
package com.ralbetec.jalnoren.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for buttons: the view shrinks while pressed and the click sound plays.
 */
public class BBAnimatorUtil {
    /**
     * Shared by all views; 0.9 means a pressed view shrinks to 90% of its size.
     */
    private static float scale = 0.9f;
    private static long duration = 150L;

    /**
     * The scale a pressed view shrinks to and the time the change takes.
     */
    public static void setScaleConfig(float pressedScale, long durationMillis) {
        scale = pressedScale;
        duration = durationMillis;
    }

    /**
     * A quick shrink and return, with the click sound.
     */
    public static void clickAnimation(View view) {
        if (view == null) {
            return;
        }
        BBSoundUtil.get().playClickSound();
        // Each axis runs 1 → scale → 1 within one duration, so at the defaults the view reaches
        // 0.9 about halfway through the 150 ms and is back at full size at the end.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale, 1f));
        set.setDuration(duration);
        set.start();
    }

    public static void setClickScaleAndSound(View view) {
        if (view != null) {
            // A view holds only one touch listener, so this replaces any listener already set on
            // it, including one set by setClickSound.
            view.setOnTouchListener(new OnScaleAndSoundTouchListener());
        }
    }

    /**
     * Only the sound on press, no scaling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setClickSound(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                BBSoundUtil.get().playClickSound();
            }
            // Returning false leaves the touch unconsumed, so the view's own click handling still
            // runs.
            return false;
        });
    }

    private static void scaleTo(View view, float value) {
        // Starting a new view.animate() on the same properties cancels the running one and
        // continues from the current scale, so a quick release grows back from wherever the shrink
        // had reached.
        view.animate().scaleX(value).scaleY(value).setDuration(duration).start();
    }

    /**
     * Shrinks the view on press and restores it on release, playing the click sound on press. The
     * touch is not consumed, so the view's click listener still runs.
     */
    public static class OnScaleAndSoundTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    BBSoundUtil.get().playClickSound();
                    scaleTo(v, scale);
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel is treated like release, so a gesture taken over by a parent still brings
                // the view back to full size.
                case MotionEvent.ACTION_CANCEL:
                    scaleTo(v, 1f);
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
