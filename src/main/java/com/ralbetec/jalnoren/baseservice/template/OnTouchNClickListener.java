/*
 * Tracks one gesture with a pressed flag. A down event sets it, and leaving the view's bounds,
 * lifting the finger or a cancel clears it with exactly one release callback. A click fires only
 * when the up event lands inside the view while the flag is still set.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports press and release, and a click when the finger is lifted inside the
 * view.
 */
public abstract class OnTouchNClickListener implements View.OnTouchListener {

    /**
     * Reused by isInside so that move events allocate nothing.
     */
    private final Rect rect = new Rect();
    private boolean pressed = false;

    protected abstract void onClick(View v);

    protected void onTouch(View v, boolean press) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                onTouch(v, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger leaves, pressed stays false for the rest of the gesture, so
                // moving back inside neither presses the view again nor allows a click.
                if (pressed && !isInside(v, event)) {
                    pressed = false;
                    onTouch(v, false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    onTouch(v, false);
                    if (isInside(v, event)) {
                        onClick(v);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    pressed = false;
                    onTouch(v, false);
                }
                break;
            default:
                break;
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture. Because
        // of this, the view's own onTouchEvent and click handling do not run.
        return true;
    }

    private boolean isInside(View v, MotionEvent event) {
        // Coordinates are view-local, so the bounds run from 0,0 to width,height. On a 100x40
        // view, x = 100 is outside, because Rect.contains excludes the right edge.
        rect.set(0, 0, v.getWidth(), v.getHeight());
        return rect.contains((int) event.getX(), (int) event.getY());
    }
}
