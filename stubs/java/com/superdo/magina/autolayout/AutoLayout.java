// Stand-in for the company auto-layout library's scale holder (com.superdo.magina.autolayout), not served by any registry.
package com.superdo.magina.autolayout;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Layout sizes are written in design units. One unit is {@link #getUnitSize()} pixels: the
 * screen's width in the current orientation divided by the design width.
 * <p>
 * Named scales ({@link #getUnitSize(String)}) are read from the name itself: an empty or unknown
 * name is the default unit, a number ("0.5", "2") multiplies the default unit, and a design size
 * "WIDTHxHEIGHT" gives the unit for a layout designed at that width.
 */
public final class AutoLayout {

    public enum ScreenOrientation {
        LANDSCAPE,
        PORTRAIT
    }

    /** Default design: 1920 wide and 1080 high, in landscape. */
    private static int designLongSide = 1920;
    private static int designShortSide = 1080;
    private static ScreenOrientation orientation = ScreenOrientation.LANDSCAPE;

    private AutoLayout() {
    }

    /**
     * Sets the design size and the orientation it is laid out in. The two sizes may be given in
     * either order; the longer one runs along the screen's long side.
     */
    public static synchronized void setUISizeAndScreenOrientation(int uiSize1, int uiSize2, ScreenOrientation screenOrientation) {
        if (uiSize1 > 0 && uiSize2 > 0) {
            designLongSide = Math.max(uiSize1, uiSize2);
            designShortSide = Math.min(uiSize1, uiSize2);
        }
        if (screenOrientation != null) {
            orientation = screenOrientation;
        }
    }

    /** Screen width in pixels in the current design orientation. */
    public static int getPhoneWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return orientation == ScreenOrientation.LANDSCAPE ? longSide : shortSide;
    }

    /** Screen height in pixels in the current design orientation. */
    public static int getPhoneHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return orientation == ScreenOrientation.LANDSCAPE ? shortSide : longSide;
    }

    private static int getDesignWidth() {
        return orientation == ScreenOrientation.LANDSCAPE ? designLongSide : designShortSide;
    }

    /** Pixels per design unit. */
    public static float getUnitSize() {
        int phoneWidth = getPhoneWidth();
        if (phoneWidth <= 0) {
            return 1f;
        }
        return phoneWidth / (float) getDesignWidth();
    }

    /** Pixels per design unit for a named scale (see the class comment). */
    public static float getUnitSize(String scaleName) {
        if (TextUtils.isEmpty(scaleName)) {
            return getUnitSize();
        }
        return parseScale(scaleName.trim());
    }

    private static float parseScale(String name) {
        String lower = name.toLowerCase();
        int x = lower.indexOf('x');
        try {
            if (x > 0 && x < lower.length() - 1) {
                int w = Integer.parseInt(lower.substring(0, x).trim());
                int h = Integer.parseInt(lower.substring(x + 1).trim());
                int designWidth = orientation == ScreenOrientation.LANDSCAPE ? Math.max(w, h) : Math.min(w, h);
                if (designWidth > 0) {
                    return getPhoneWidth() / (float) designWidth;
                }
            } else {
                float factor = Float.parseFloat(lower);
                if (factor > 0) {
                    return getUnitSize() * factor;
                }
            }
        } catch (NumberFormatException ignored) {
            // An unknown name falls back to the default unit.
        }
        return getUnitSize();
    }
}
