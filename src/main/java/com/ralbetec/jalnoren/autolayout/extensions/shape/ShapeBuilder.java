/*
 * Wraps one GradientDrawable fixed to a rectangle. Each builder call changes that drawable in
 * place and returns the builder, and build hands out the same instance. Colour resources are
 * resolved through the app context from BBHelper, and sizes through LayoutUtil, at the moment each
 * call is made. A later call on the same property overrides an earlier one.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.base.BBHelper;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Builds a rectangle drawable step by step: fill colour or gradient, stroke and corner radii.
 * Sizes are in design units (scaled to the screen), colours are colour resources unless said
 * otherwise.
 */
public class ShapeBuilder {
    private final GradientDrawable drawable = new GradientDrawable();

    private ShapeBuilder() {
        drawable.setShape(GradientDrawable.RECTANGLE);
    }

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    private static Context context() {
        return BBHelper.getAppContext();
    }

    private static int color(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    private static float px(float units) {
        return LayoutUtil.getUnitSize(units);
    }

    public ShapeBuilder solid(int colorRes) {
        drawable.setColor(color(colorRes));
        return this;
    }

    public ShapeBuilder stroke(float widthUnits, int colorRes) {
        // setStroke takes a whole-pixel width, so the scaled width is rounded to the nearest
        // pixel: 1.5 px becomes 2.
        drawable.setStroke(Math.round(px(widthUnits)), color(colorRes));
        return this;
    }

    public ShapeBuilder radius(float radiusUnits) {
        drawable.setCornerRadius(px(radiusUnits));
        return this;
    }

    /**
     * Corner radii: top-left, top-right, bottom-right, bottom-left.
     */
    public ShapeBuilder radius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner takes an x and a y radius in the array; both get the same scaled value,
        // which gives circular corners in the order top-left, top-right, bottom-right,
        // bottom-left.
        float tl = px(topLeft), tr = px(topRight), br = px(bottomRight), bl = px(bottomLeft);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return this;
    }

    /**
     * A linear gradient through the colour resources.
     */
    public ShapeBuilder gradient(GradientDrawable.Orientation orientation, int... colorResIds) {
        // Resolved in the given order, so the first resource is where the gradient starts along
        // the orientation.
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = color(colorResIds[i]);
        }
        drawable.setOrientation(orientation);
        drawable.setColors(colors);
        return this;
    }

    /**
     * A linear gradient through colour values (ARGB) at the given positions (null = evenly).
     */
    public ShapeBuilder gradient(GradientDrawable.Orientation orientation, int[] colors, float[] positions) {
        drawable.setOrientation(orientation);
        // Positions are used only when there is one per colour; a null array, or for example 2
        // positions for 3 colours, falls back to even spacing.
        if (positions != null && positions.length == colors.length) {
            drawable.setColors(colors, positions);
        } else {
            drawable.setColors(colors);
        }
        return this;
    }

    /**
     * Returns the live drawable, not a copy: builder calls made afterwards still change it, and
     * every build call returns the same object.
     */
    public GradientDrawable build() {
        return drawable;
    }

    /**
     * Sets the drawable as the view's background.
     */
    public GradientDrawable build(View view) {
        // A null view is skipped, and the drawable is still returned.
        if (view != null) {
            view.setBackground(drawable);
        }
        return drawable;
    }
}
