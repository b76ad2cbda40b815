/*
 * The constructor shows the first frame right away. start posts frameTask on a main-looper
 * Handler, and each run shows the next frame and reposts itself after delayMillis. This goes on
 * until stop, the end of a oneshot pass, or the ImageView being garbage-collected. decode keeps
 * one mutable Bitmap in bitmap and decodes each frame into it when it can, so the bitmap given to
 * the view and to onUpdate may be overwritten by the next frame.
 */
package com.jalnoren.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Plays a sequence of drawable frames into an ImageView at a fixed frame rate, decoding one
 * frame at a time (reusing the previous bitmap) instead of holding them all.
 */
public class FramesSequenceAnimation {
    private final int[] frames;
    private final int delayMillis;
    private final SoftReference<ImageView> imageRef;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1 so the first tick's increment shows frame 0, which the constructor has already
     * set.
     */
    private int index = -1;
    private boolean oneshot;
    private boolean running;
    private Bitmap bitmap;
    private AnimationsContainer.OnAnimationListener listener;

    FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
        this.frames = frames;
        // Uses integer division: 24 fps gives 41 ms, and an fps of 0 or below is treated as 1,
        // giving 1000 ms.
        this.delayMillis = 1000 / Math.max(1, fps);
        this.imageRef = new SoftReference<>(imageView);
        if (frames.length > 0) {
            imageView.setImageResource(frames[0]);
        }
    }

    public void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    public void setAnimationListener(AnimationsContainer.OnAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * The running check keeps a second start from posting a second self-reposting task.
     */
    public synchronized void start() {
        if (running || frames.length == 0) {
            return;
        }
        running = true;
        handler.post(frameTask);
    }

    /**
     * Does not call the listener; AnimationStopped comes only from stopped() inside frameTask.
     */
    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(frameTask);
    }

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            ImageView imageView = imageRef.get();
            if (!running || imageView == null) {
                stopped();
                return;
            }
            index++;
            if (index >= frames.length) {
                // With three frames, index runs 0, 1, 2, and the fourth tick ends here after frame
                // 2 has shown for one delay. Resetting to -1 lets a later start replay from frame
                // 0.
                if (oneshot) {
                    index = -1;
                    stopped();
                    return;
                }
                index = 0;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
            }
            int resId = frames[index];
            Bitmap frame = decode(imageView.getResources(), resId);
            if (frame != null) {
                imageView.setImageBitmap(frame);
            } else {
                imageView.setImageResource(resId);
            }
            if (listener != null) {
                listener.onUpdate(resId, frame);
            }
            handler.postDelayed(this, delayMillis);
        }
    };

    private Bitmap decode(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inMutable is required for a decoded bitmap to be reused as inBitmap for later frames.
        options.inMutable = true;
        if (bitmap != null && !bitmap.isRecycled()) {
            options.inBitmap = bitmap;
        }
        try {
            bitmap = BitmapFactory.decodeResource(resources, resId, options);
        } catch (IllegalArgumentException e) {
            // the frame does not fit the reused bitmap
            options.inBitmap = null;
            bitmap = BitmapFactory.decodeResource(resources, resId, options);
        }
        return bitmap;
    }

    private void stopped() {
        running = false;
        if (listener != null) {
            listener.AnimationStopped();
        }
    }
}
