/*
 * Overlay that plays a frame-sequence unlock animation at positions announced over RxBus. While
 * attached it listens for UnLockAniRxBean events, and each event adds a scaled ImageView centred
 * on the event's rectangle. The first event starts one shared animation and a 2000 ms timer; later
 * events before the timer fires only add views that receive the same frames. When the timer fires,
 * the overlay hides, drops all views and clears the animation, so the next event starts fresh.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.bean.UnLockAniRxBean;
import com.jalnoren.utils.AnimationsContainer;
import com.jalnoren.utils.FramesSequenceAnimation;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class UnLockAniView extends FrameLayout {
    /**
     * Soft references to each image view in the current run; every frame is pushed to all of them.
     */
    List<SoftReference<ImageView>> imageRefs = new ArrayList<>();

    /**
     * Each view is this many times the event's width and height.
     */
    float scale = 3.6975f;

    Observable<UnLockAniRxBean> subscription;

    FramesSequenceAnimation animation;

    public boolean isAnimating() {
        return animating;
    }

    /**
     * True from the first event's start until the delayed cleanup runs.
     */
    private boolean animating = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check stops a repeated attach from registering twice; detach nulls the field so
        // the next attach subscribes again.
        if (subscription == null) {
            subscription = RxBus.get().register(UnLockAniRxBean.TAG, UnLockAniRxBean.class);
            subscription.subscribe(new Subscriber<UnLockAniRxBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UnLockAniRxBean bean) {
                    if (bean == null) {
                        return;
                    }
                    onUnlockEvent(bean);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(UnLockAniRxBean.TAG, subscription);
        subscription = null;
    }

    public UnLockAniView(Context context) {
        this(context, null);
    }

    public UnLockAniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Consumes every touch, so while visible the overlay keeps touches from reaching views
        // beneath it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void playAnimation(UnLockAniRxBean bean, int animaId, int timeMillis) {
        // With no animation running, views left from a previous run are removed first.
        if (animation == null) {
            removeAllViews();
            imageRefs.clear();
        }
        setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(getContext());
        int width = (int) (bean.width * scale);
        int height = (int) (bean.height * scale);
        LayoutParams layoutParams = new LayoutParams(width, height);
        // Centres the scaled view on the event's rectangle, e.g. width 40 at x 100 gives a 147 px
        // view with left margin 100 - 73 + 20 = 47.
        layoutParams.leftMargin = bean.x - width / 2 + bean.width / 2;
        layoutParams.topMargin = bean.y - height / 2 + bean.height / 2;
        imageView.setLayoutParams(layoutParams);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        imageRefs.add(new SoftReference<>(imageView));
        if (animation == null) {
            animating = true;
            animation = AnimationsContainer.createAnim(imageView, animaId, 23);
            animation.setOneshot(true);
            // Each frame goes through updateFrame to every view in imageRefs, including views
            // added after the animation started.
            animation.setAnimationListener(new AnimationsContainer.OnAnimationListener() {
                @Override
                public void onUpdate(int resId, Bitmap bitmap) {
                    updateFrame(resId, bitmap);
                }

                @Override
                public void AnimationStopped() {

                }

                @Override
                public void onAnimationRepeat() {

                }
            });
            animation.start();
            // Cleanup is scheduled only for the first event, so later events do not extend the
            // window.
            UIUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                    if (animation == null) {
                        return;
                    }
                    removeAllViews();
                    imageRefs.clear();
                    animation.stop();
                    animation = null;
                    animating = false;
                }
            }, timeMillis);
        }
    }

    private void updateFrame(int resId, Bitmap bitmap) {
        if (imageRefs == null || imageRefs.size() <= 0) {
            return;
        }
        for (SoftReference<ImageView> reference : imageRefs) {
            if (reference == null || reference.get() == null) {
                continue;
            }
            // A null bitmap falls back to the frame's resource id.
            if (bitmap != null) {
                reference.get().setImageBitmap(bitmap);
            } else {
                reference.get().setImageResource(resId);
            }
        }
    }

    private void onUnlockEvent(UnLockAniRxBean bean) {
        // Every unlock event uses the same frame array and a 2000 ms display window.
        playAnimation(bean, R.array.unlock_ani_array, 2000);
    }
}
