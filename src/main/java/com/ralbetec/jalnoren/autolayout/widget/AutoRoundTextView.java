/*
 * Rounds an AutoTextView through a clipping outline. With no radius set, the corners are half the
 * height, which gives pill-shaped ends. It also offers setting the text size in design units.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * A text view with rounded corners (half its height unless a radius is set).
 */
public class AutoRoundTextView extends AutoTextView {
    /**
     * A value below 0 means no radius is set, and the half-height rule is used.
     */
    private float round = -1f;

    public AutoRoundTextView(Context context) {
        this(context, null);
    }

    public AutoRoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // For example, a view 40 px tall with no radius gets corners of 20 px.
                float r = round >= 0 ? round : view.getHeight() / 2f;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        // Clipping is always on, so a radius of 0 gives square corners and still clips.
        setClipToOutline(true);
    }

    public void setRound(float round) {
        // Unlike the other rounded views this is not clamped, so a negative value brings back the
        // half-height corners.
        this.round = round;
        invalidateOutline();
    }

    /**
     * Text size in design units, scaled to the screen.
     */
    public void setUnitTextSize(float units) {
        // LayoutUtil converts the design units to pixels, so the size is set as pixels and not
        // scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtil.getUnitSize(units));
    }
}
