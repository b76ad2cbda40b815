/*
 * Draws a star image and, once started, a pulsing copy behind it that repeatedly grows to 1.8
 * times its size while fading out, with the front image wiggling every third pulse. The front
 * image is added in the constructor and stays; the pulsing image and its AnimatorSet are built
 * lazily by startAnimation and torn down together by stopAnimation, which detaching from the
 * window also calls. pauseAnimation and startAnimation pause and resume the same set, so a new set
 * is built only after a stop.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.plugin.main.R;

/**
 * Des：首页item转圈状态视图
 */
public class ItemStatusView extends RelativeLayout {

    private AnimatorSet animatorSet;
    private ImageView scalingStarImage;

    private ImageView rotatingStarImage;

    public ItemStatusView(Context context) {
        this(context, null);
    }

    public ItemStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A child scaled to 1.8 times would otherwise be clipped to this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rotatingStarImage = new ImageView(context);
        rotatingStarImage.setImageResource(R.mipmap.iv_main_stars);
        rotatingStarImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(rotatingStarImage, layoutParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void pauseAnimation() {
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    /**
     * 开始播放动画
     */
    public void startAnimation() {

        // An existing set is reused: a paused one resumes and a running one is left alone, so
        // repeated calls do not stack animations.
        if (animatorSet != null) {
            if (animatorSet.isPaused()) {
                animatorSet.resume();
            }
            return;
        }
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scalingStarImage = new ImageView(getContext());
        scalingStarImage.setImageResource(R.mipmap.iv_main_stars);
        scalingStarImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Index 0 puts the pulsing copy behind the rotating image added in the constructor.
        addView(scalingStarImage, 0, layoutParams);
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(scalingStarImage, "scaleX", 1f, 1.8F);
        scaleAnimationX.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(scalingStarImage, "scaleY", 1f, 1.8F);
        scaleAnimationY.setRepeatCount(ObjectAnimator.INFINITE);

        // ofInt drives ImageView.setAlpha(int), fading from 0xe1 to fully transparent 0 over each
        // cycle.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofInt(scalingStarImage, "alpha", 0xe1, 0x00);
        alphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);

        scaleAnimationX.addListener(new Animator.AnimatorListener() {

            private int repeatCount = 0;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Counts repeats of the scale-X cycle; with 1000 ms cycles the wiggle fires on the
                // third, sixth, ninth repeat and so on, about every 3 seconds.
                repeatCount++;
                if (repeatCount % 3 == 0) {
                    // Swings 30, then 20, then 10 degrees each way and ends at 0 within 1000 ms;
                    // it is started on its own, so stopAnimation does not cancel it.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rotatingStarImage, "rotation", 0f, -30f, 0f, 30f, 0f, -20f, 0f, 20f, 0f, -10f, 0f, 10f, 0f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        // The set's duration replaces each child's, so all three run 1000 ms cycles in step, and
        // their infinite repeats mean the set never ends by itself.
        animatorSet.setDuration(1000);
        animatorSet.playTogether(scaleAnimationX, scaleAnimationY, alphaAnimation);

        animatorSet.start();
    }

    public void stopAnimation() {
        if (animatorSet != null) {
            // The set is ended, cancelled and dropped, and the pulsing image removed, so the next
            // start rebuilds both from scratch.
            animatorSet.end();
            animatorSet.cancel();
            animatorSet = null;
        }
        if (scalingStarImage != null) {
            removeView(scalingStarImage);
            scalingStarImage = null;
        }
    }
}
