/*
 * Clips an AutoRelativeLayout and its children to a rounded rectangle, with an outline whose
 * radius comes from the round field each time it is built.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * A layout whose content is clipped to rounded corners (px radius from {@link #setRound(float)}).
 */
public class AutoRoundRelativeLayout extends AutoRelativeLayout {
    private float round;

    public AutoRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is read when the outline is built, so setRound only has to invalidate
                // the outline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), round);
            }
        });
    }

    public void setRound(float round) {
        // A negative radius is clamped to 0.
        this.round = Math.max(0f, round);
        // A radius of 0 turns clipping off, so children draw with square corners.
        setClipToOutline(this.round > 0);
        invalidateOutline();
    }
}
