/*
 * Reuses the rounded outline of AutoRoundImageView but swaps in a radius of half the shorter side
 * while no radius is set, so clipping stays on.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An image view shown through a circle, or through rounded corners once a radius is set.
 */
public class AutoCircularMaskView extends AutoRoundImageView {

    public AutoCircularMaskView(Context context) {
        this(context, null);
    }

    public AutoCircularMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCircularMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is on from the start, so the default circle shows before any radius is set.
        setClipToOutline(true);
    }

    @Override
    float getOutlineRadius(View view) {
        float round = getRound();
        // With no radius set, a 100 x 60 view gets a radius of 30, a circle or pill that fits the
        // shorter side.
        return round > 0 ? round : Math.min(view.getWidth(), view.getHeight()) / 2f;
    }

    @Override
    public void setRound(float round) {
        super.setRound(round);
        // The parent turns clipping off for a radius of 0. Turning it back on keeps the circle
        // shape in that case.
        setClipToOutline(true);
    }
}
