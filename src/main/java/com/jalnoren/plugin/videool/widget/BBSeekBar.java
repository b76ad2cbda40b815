/*
 * Draws a horizontal progress bar and turns touches along it into a progress value between 0 and
 * maxProgress. Callers set maxProgress first, then call setProgress as playback moves. While the
 * user drags, onTouchEvent maps the x position to a progress through seekTo, stores it and reports
 * it with fromUser true. The style fields are protected so a subclass can supply its own sizes,
 * colours and thumb resource; otherwise fixed defaults apply. Drawing and touch use the same track
 * bounds, so the thumb sits under the finger.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The player's seek bar: a rounded track, the played part in the track colour and a thumb; the
 * progress is in milliseconds of the video. Dragging moves it and reports to the listener.
 */
public class BBSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onStartTrackingTouch();

        void onStopTrackingTouch();

        void onSeekComplete();
    }

    protected int backgroundStrokeWidth;
    protected int backgroundHeight;
    protected int backgroundColor;
    protected int backgroundTrackColor;
    protected int defaultTextPadding;
    protected int defaultTextOffset;
    protected int defaultTextSize;
    protected int progressHeight;
    protected int textSize;
    /**
     * Drawable resource id for the thumb; 0 draws a circle instead.
     */
    protected int defaultThumb;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Bitmap thumb;
    private long progress;
    private long maxProgress;
    private OnSeekBarChangeListener listener;

    public BBSeekBar(Context context) {
        this(context, null);
    }

    public BBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs during construction, before any subclass field initializers, so a subclass must set
        // the style fields inside an applyFullStyle override and not in its field declarations.
        applyFullStyle(context, attrs);
    }

    /**
     * Applies the style fields; subclasses set their values before calling up.
     */
    public void applyFullStyle(Context context, AttributeSet attrs) {
        // A backgroundHeight still at 0 means no style was given, so all four defaults are filled
        // together; otherwise the colours and progressHeight keep whatever was set, including 0.
        if (backgroundHeight <= 0) {
            backgroundHeight = 6;
            backgroundColor = 0x40FFFFFF;
            backgroundTrackColor = 0xFFFFC107;
            progressHeight = 30;
        }
        // Decoded once. A resource that cannot be decoded leaves thumb null, and the circle is
        // drawn instead.
        thumb = defaultThumb != 0 ? BitmapFactory.decodeResource(context.getResources(), defaultThumb) : null;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(long maxProgress) {
        // A negative value becomes 0, which turns off touch and draws the track with no played
        // part.
        this.maxProgress = Math.max(0, maxProgress);
        invalidate();
    }

    public long getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(long progress) {
        // Clamps into the range 0 to max; for example, with max 60000, 70000 becomes 60000 and -5
        // becomes 0. With max 0, only negative values are cut.
        this.progress = Math.max(0, maxProgress > 0 ? Math.min(progress, maxProgress) : progress);
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track ends are inset by half of progressHeight so that a thumb at 0 or at max stays
        // inside the view; seekTo uses the same bounds.
        float left = getPaddingLeft() + progressHeight / 2f;
        float right = getWidth() - getPaddingRight() - progressHeight / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(backgroundColor);
        rect.set(left, cy - backgroundHeight / 2f, right, cy + backgroundHeight / 2f);
        canvas.drawRoundRect(rect, backgroundHeight / 2f, backgroundHeight / 2f, paint);
        // For example, with left 15, right 315 and progress 15000 of 60000, the played part ends
        // at x = 90.
        float x = left + (right - left) * fraction();
        paint.setColor(backgroundTrackColor);
        rect.set(left, cy - backgroundHeight / 2f, x, cy + backgroundHeight / 2f);
        canvas.drawRoundRect(rect, backgroundHeight / 2f, backgroundHeight / 2f, paint);
        if (thumb != null) {
            // The bitmap is centred on the progress point and drawn with the paint still set to
            // the track colour.
            canvas.drawBitmap(thumb, x - thumb.getWidth() / 2f, cy - thumb.getHeight() / 2f, paint);
        } else {
            // Without a bitmap, draws a circle of diameter progressHeight in the track colour.
            canvas.drawCircle(x, cy, progressHeight / 2f, paint);
        }
    }

    private float fraction() {
        // Gives 0 when there is no max, which avoids dividing by zero.
        return maxProgress > 0 ? (float) progress / maxProgress : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views while disabled or before a duration is
        // known.
        if (!isEnabled() || maxProgress <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch();
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is applied before onSeekComplete and onStopTrackingTouch,
                // in that order, so listeners read the final value; CANCEL also commits the last
                // position.
                seekTo(event.getX());
                if (listener != null) {
                    listener.onSeekComplete();
                    listener.onStopTrackingTouch();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float left = getPaddingLeft() + progressHeight / 2f;
        float right = getWidth() - getPaddingRight() - progressHeight / 2f;
        // A track with no width maps every touch to 0. For example, with width 330, no padding and
        // progressHeight 30, left is 15 and right is 315; x = 165 gives 0.5, and with max 60000
        // that is 30000.
        float f = right > left ? (x - left) / (right - left) : 0f;
        f = Math.max(0f, Math.min(1f, f));
        setProgress((long) (maxProgress * f));
        if (listener != null) {
            // Reported as an int after clamping, with fromUser true on every touch step.
            listener.onProgressChanged((int) progress, true);
        }
    }
}
