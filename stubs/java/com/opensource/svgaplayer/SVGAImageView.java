// Stand-in for SVGAPlayer (com.opensource.svgaplayer), served only by JitPack: a view that plays an animation's frames in time and reports them, drawing nothing.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Steps through the frames of the video item at its frame rate and reports each frame, each
 * repeat and the end to the callback. Loops of 0 repeat forever.
 */
public class SVGAImageView extends ImageView {

    /**
     * Unlike SVGAPlayer's view, there is no fillMode and no SVGADynamicEntity for setVideoItem.
     */
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private ValueAnimator animator;
    private int currentFrame = 0;
    private boolean animating = false;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * Only ImageView reads attrs here; SVGAPlayer's view also reads source, autoPlay, loopCount
     * and other SVGA attributes from them.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        currentFrame = 0;
        invalidate();
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        play(0);
    }

    /** Shows the given frame, and plays on from it when andPlay is set. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) {
            return;
        }
        pauseAnimator();
        int frames = videoItem.getFrames();
        currentFrame = Math.max(0, Math.min(frame, Math.max(frames - 1, 0)));
        if (andPlay) {
            play(currentFrame);
        } else {
            reportStep(currentFrame);
        }
    }

    public void pauseAnimation() {
        pauseAnimator();
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        pauseAnimator();
        if (clear) {
            clear();
        }
    }

    /** Drops what is shown; the video item is kept for a later start. */
    public void clear() {
        currentFrame = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }

    private void play(int startFrame) {
        if (videoItem == null) {
            return;
        }
        pauseAnimator();
        final int frames = videoItem.getFrames();
        if (frames <= 0) {
            return;
        }
        final int from = Math.max(0, Math.min(startFrame, frames - 1));
        final int count = frames - from;
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(Math.max(1L, count * 1000L / videoItem.getFPS()));
        a.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame gets an equal share of the pass.
                int frame = from + Math.min(count - 1, (int) (animation.getAnimatedFraction() * count));
                if (frame != currentFrame) {
                    currentFrame = frame;
                    reportStep(frame);
                }
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                animating = false;
                if (canceled) {
                    return;
                }
                if (clearsAfterStop) {
                    clear();
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = a;
        animating = true;
        // The first update reports the start frame.
        currentFrame = -1;
        a.start();
    }

    private void reportStep(int frame) {
        invalidate();
        if (callback != null && videoItem != null) {
            int frames = Math.max(videoItem.getFrames(), 1);
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
    }

    private void pauseAnimator() {
        ValueAnimator a = animator;
        animator = null;
        animating = false;
        if (a != null) {
            a.cancel();
        }
    }
}
