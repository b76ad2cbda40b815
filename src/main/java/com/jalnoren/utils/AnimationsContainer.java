/*
 * Builds frame animations for an image view from an array resource of drawables, and declares the
 * listener those animations report frames, stops and repeats to.
 */
package com.jalnoren.utils;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Frame animations whose frames are listed in an array resource of drawables.
 */
public class AnimationsContainer {

    /**
     * An animation of the frames in the array resource, shown in the view at fps frames a second.
     */
    public static FramesSequenceAnimation createAnim(ImageView imageView, int arrayResId, int fps) {
        // Reads each array entry as a resource id; an entry that is not a resource yields 0, the
        // default given here.
        TypedArray array = imageView.getResources().obtainTypedArray(arrayResId);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = array.getResourceId(i, 0);
        }
        // The typed array is recycled before the animation is built, since only the plain id array
        // is kept.
        array.recycle();
        return new FramesSequenceAnimation(imageView, frames, fps);
    }

    public interface OnAnimationListener {

        /**
         * A frame was shown: its resource and the decoded bitmap (null when decoding failed).
         */
        void onUpdate(int resId, Bitmap bitmap);

        void AnimationStopped();

        void onAnimationRepeat();
    }
}
