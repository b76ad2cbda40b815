/*
 * Builds a new solid-colour rectangle with rounded corners on every call, so one view changing its
 * background never alters another's. A radius of 0 gives square corners.
 */
package com.jalnoren.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Drawables made in code.
 */
public class DrawableUtil {

    /**
     * A filled rectangle of the colour (ARGB) with the corner radius (px).
     */
    public static GradientDrawable getRoundCornerBg(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
