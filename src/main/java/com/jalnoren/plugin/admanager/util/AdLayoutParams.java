/*
 * Turns integer position codes into FrameLayout.LayoutParams for placing an ad view; the codes are
 * the static ints declared here, which AdGravityUtil returns.
 */
package com.jalnoren.plugin.admanager.util;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdLayoutParams {

    /**
     * These codes are public and not final, so code elsewhere can reassign them and change which
     * branch below a given value matches.
     */
    public static int TOP_LEFT = 1;
    public static int TOP_CENTER = 2;
    public static int TOP_RIGHT = 3;
    public static int BOTTOM_LEFT = 4;
    public static int BOTTOM_CENTER = 5;
    public static int BOTTOM_RIGHT = 6;
    public static int CENTER_LEFT = 7;
    public static int CENTER_RIGHT = 8;
    public static int CENTER = 9;
    public static int POSITION_10 = 10;
    public static int FULL_WIDTH = 11;

    /**
     * 根据给定的位置代号创建LayoutParams，未知代号返回 null
     */
    public static FrameLayout.LayoutParams createLayoutParams(Integer gravity) {
        // Stays null for codes without a branch, including CENTER (9) and POSITION_10 (10), so
        // callers must handle a null result.
        FrameLayout.LayoutParams layoutParams = null;

        // The Integer argument is unboxed for each comparison, so a null gravity throws
        // NullPointerException at this first test.
        if (gravity == TOP_LEFT) {
            // Every positioned case wraps content in both directions and differs only in gravity,
            // e.g. 5 anchors to the bottom and centres horizontally.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else if (gravity == TOP_CENTER) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if (gravity == TOP_RIGHT) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        } else if (gravity == BOTTOM_LEFT) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (gravity == BOTTOM_CENTER) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (gravity == BOTTOM_RIGHT) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else if (gravity == CENTER_LEFT) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        } else if (gravity == CENTER_RIGHT) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        } else if (gravity == FULL_WIDTH) {
            // Full width fills the parent horizontally and sets no gravity, so FrameLayout's
            // default placement applies.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return layoutParams;
    }
}
