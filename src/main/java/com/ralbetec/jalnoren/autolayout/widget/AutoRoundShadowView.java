/*
 * Gives an AutoRelativeLayout a rounded outline that both clips its children and shapes the shadow
 * cast by its elevation. The elevation gets a default only when none was set.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * A layout with rounded corners that casts a shadow; the radius is set by
 * {@link #setStrokeRound(int)} (px).
 */
public class AutoRoundShadowView extends AutoRelativeLayout {
    /**
     * In pixels and never negative; 0 gives square corners.
     */
    private int strokeRound;

    public AutoRoundShadowView(Context context) {
        this(context, null);
    }

    public AutoRoundShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), strokeRound);
            }
        });
        // Clipping stays on at every radius, unlike the other rounded layouts.
        setClipToOutline(true);
        // An elevation set in XML is kept. Otherwise 4 dp is used, for example 12 px at density 3.
        if (getElevation() == 0f) {
            setElevation(4f * context.getResources().getDisplayMetrics().density);
        }
    }

    public void setStrokeRound(int round) {
        // A negative radius is clamped to 0.
        strokeRound = Math.max(0, round);
        invalidateOutline();
    }
}
