/*
 * Draws one cloud bitmap three times at fixed positions and drifts the whole view leftward in a
 * loop while it is attached to a window. Positions and sizes are given in AutoLayout units and
 * converted to pixels once in initialize. Attaching starts a self-reposting runnable that shifts
 * translationX by speed every frameInterval milliseconds and, once the rightmost cloud has passed
 * the left edge, jumps the view to start just past its right edge; detaching removes the runnable.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.AutoLayout;

/**
 *         描述：自定义主页云彩自定义View
 */
public class CloudsView extends View {

    private Paint paint;
    private Bitmap bitmap;
    private Rect cloudRect1 = new Rect();
    private Rect cloudRect2 = new Rect();
    private Rect cloudRect3 = new Rect();
    /**
     * Pixels per frame; initialize overwrites it with 3 units, so at unit size 1.0 the clouds move
     * 3 px every 30 ms, about 100 px per second.
     */
    private float speed = 1;
    private long frameInterval = 30;
    public CloudsView(Context context) {
        super(context);
        initialize(context);
    }

    public CloudsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CloudsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach removes the pending post, so a later attach starts a single loop again.
        postDelayed(scrollRunnable, frameInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // A null source rect scales the whole bitmap into each destination rect, so the three
            // clouds can differ in size; drawing errors are swallowed.
            canvas.drawBitmap(bitmap, null, cloudRect1, paint);
            canvas.drawBitmap(bitmap, null, cloudRect2, paint);
            canvas.drawBitmap(bitmap, null, cloudRect3, paint);
        } catch (Exception e) {
        }
    }

    private void initialize(Context context) {
        float unitSize = AutoLayout.getUnitSize();
        speed = 3 * unitSize;

        cloudRect1.left = (int) (1877 * unitSize);
        cloudRect1.top = (int) (272 * unitSize);
        cloudRect1.right = (int) (cloudRect1.left + 270 * unitSize);
        cloudRect1.bottom = (int) (cloudRect1.top + 162 * unitSize);

        cloudRect2.left = (int) (2597 * unitSize);
        cloudRect2.top = (int) (48 * unitSize);
        cloudRect2.right = (int) (cloudRect2.left + 270 * unitSize);
        cloudRect2.bottom = (int) (cloudRect2.top + 162 * unitSize);

        // This rectangle ends furthest right, at 3232 + 194 = 3426 units, which is why the wrap
        // test in the runnable uses it.
        cloudRect3.left = (int) (3232 * unitSize);
        cloudRect3.top = (int) (2360 * unitSize);
        cloudRect3.right = (int) (cloudRect3.left + 194 * unitSize);
        cloudRect3.bottom = (int) (cloudRect3.top + 116 * unitSize);

        paint = new Paint();

        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.main_bg_home_cloud);
    }

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            float x = getTranslationX() - speed;
            // Wraps once the translation has carried cloudRect3's right edge to the view's left
            // edge; at unit size 1.0 that is x at or below -3426, after which x becomes the view
            // width.
            if (x <= -cloudRect3.right) {
                x = getWidth();
            }
            setTranslationX(x);
            // Reposts itself, so the loop runs until onDetachedFromWindow removes the pending
            // callback.
            postDelayed(scrollRunnable, frameInterval);
        }
    };
}
