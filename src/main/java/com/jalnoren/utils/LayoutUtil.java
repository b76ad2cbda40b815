/*
 * Static forwarders with the same names and arguments as the auto-layout library's LayoutUtil, so
 * app code imports only this class. No value is changed on the way. The calls cover text size with
 * or without line spacing, width and height, margins, a combined view call and padding. The first
 * three of those come in Rel and Lin forms.
 */
package com.jalnoren.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Sizing views in design units; forwards to the auto-layout library's LayoutUtil.
 */
public class LayoutUtil {

    public static void initTs(TextView view, int units) {
        com.superdo.magina.autolayout.util.LayoutUtil.initTs(view, units);
    }

    public static void initTs(TextView view, int units, int lineSpacingUnits) {
        com.superdo.magina.autolayout.util.LayoutUtil.initTs(view, units, lineSpacingUnits);
    }

    /**
     * Sizes and offsets are float design units; margin and padding arguments run left, top, right,
     * bottom.
     */
    public static void initRelWH(View view, float width, float height) {
        com.superdo.magina.autolayout.util.LayoutUtil.initRelWH(view, width, height);
    }

    public static void initRelMargins(View view, float left, float top, float right, float bottom) {
        com.superdo.magina.autolayout.util.LayoutUtil.initRelMargins(view, left, top, right, bottom);
    }

    /**
     * The combined form takes width and height first, then the four margins in the same order.
     */
    public static void initRelView(View view, float width, float height, float left, float top, float right, float bottom) {
        com.superdo.magina.autolayout.util.LayoutUtil.initRelView(view, width, height, left, top, right, bottom);
    }

    public static void initLinWH(View view, float width, float height) {
        com.superdo.magina.autolayout.util.LayoutUtil.initLinWH(view, width, height);
    }

    public static void initLinMargins(View view, float left, float top, float right, float bottom) {
        com.superdo.magina.autolayout.util.LayoutUtil.initLinMargins(view, left, top, right, bottom);
    }

    public static void initLinView(View view, float width, float height, float left, float top, float right, float bottom) {
        com.superdo.magina.autolayout.util.LayoutUtil.initLinView(view, width, height, left, top, right, bottom);
    }

    public static void initPadding(View view, float left, float top, float right, float bottom) {
        com.superdo.magina.autolayout.util.LayoutUtil.initPadding(view, left, top, right, bottom);
    }
}
