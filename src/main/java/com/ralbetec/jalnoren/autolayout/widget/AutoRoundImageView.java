/*
 * Clips an AppCompatImageView to a rounded rectangle through a view outline. The outline asks
 * getOutlineRadius each time it is built, so a subclass can change the radius rule by overriding
 * that one method.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to rounded corners of the radius given by {@link #setRound(float)} (px).
 */
public class AutoRoundImageView extends AppCompatImageView {
    /**
     * Never negative: setRound clamps it to 0.
     */
    private float round;

    public AutoRoundImageView(Context context) {
        this(context, null);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current size, so the corners stay right after a resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), getOutlineRadius(view));
            }
        });
    }

    /**
     * Package-private hook that AutoCircularMaskView overrides to supply a default radius.
     */
    float getOutlineRadius(View view) {
        return round;
    }

    public void setRound(float round) {
        // A negative radius is treated as 0.
        this.round = Math.max(0f, round);
        // Clipping is on only while there is a radius; 0 shows the image unclipped with square
        // corners.
        setClipToOutline(this.round > 0);
        // Rebuilds the outline so the new radius takes effect.
        invalidateOutline();
    }

    public float getRound() {
        return round;
    }
}
