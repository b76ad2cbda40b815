// Stand-in for the company auto-layout library's sizing helpers (com.superdo.magina.autolayout.util), not served by any registry.
package com.superdo.magina.autolayout.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superdo.magina.autolayout.AutoLayout;

/**
 * Turns design units into pixels ({@link AutoLayout#getUnitSize()} pixels per unit) and applies
 * them to views. In the size setters a width or height of 0 leaves that size unchanged, a
 * negative one is taken as-is (MATCH_PARENT, WRAP_CONTENT); margins and paddings are always set.
 * The 4RL / 4LL / 4FL and Rel / Lin suffixes name the parent kind whose layout params are created
 * when the view has none yet.
 */
public final class LayoutUtil {

    private static final int KIND_RELATIVE = 0;
    private static final int KIND_LINEAR = 1;
    private static final int KIND_FRAME = 2;

    private LayoutUtil() {
    }

    public static int float2Int(float value) {
        return Math.round(value);
    }

    public static int float2Int(double value) {
        return (int) Math.round(value);
    }

    public static float getUnitSize(float units) {
        return units * AutoLayout.getUnitSize();
    }

    public static float getUnitSize(int units) {
        return units * AutoLayout.getUnitSize();
    }

    public static int unit2Px(float units) {
        return float2Int(getUnitSize(units));
    }

    public static int unit2Px(int units) {
        return float2Int(getUnitSize(units));
    }

    /** Sets the text size to the given number of design units. */
    public static void adapterTextSize(TextView view, int units) {
        if (view == null) {
            return;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getUnitSize(units));
    }

    public static void initTs(TextView view, int units) {
        adapterTextSize(view, units);
    }

    /** Text size plus extra line spacing, both in design units. */
    public static void initTs(TextView view, int units, int lineSpacingUnits) {
        if (view == null) {
            return;
        }
        adapterTextSize(view, units);
        view.setLineSpacing(getUnitSize(lineSpacingUnits), 1f);
    }

    // ---- RelativeLayout children ----

    public static void adapterView4RL(View view, float width, float height) {
        apply(view, KIND_RELATIVE, width, height);
    }

    public static void adapterView4RL(View view, float width, float height,
                                      float left, float top, float right, float bottom) {
        apply(view, KIND_RELATIVE, width, height);
        margins(view, KIND_RELATIVE, left, top, right, bottom);
    }

    /** For callers mixing whole and fractional units. */
    public static void adapterView4RL(View view, Number width, Number height) {
        adapterView4RL(view, width.floatValue(), height.floatValue());
    }

    /** For callers mixing whole and fractional units. */
    public static void adapterView4RL(View view, Number width, Number height,
                                      Number left, Number top, Number right, Number bottom) {
        adapterView4RL(view, width.floatValue(), height.floatValue(),
                left.floatValue(), top.floatValue(), right.floatValue(), bottom.floatValue());
    }

    public static void initRelWH(View view, float width, float height) {
        apply(view, KIND_RELATIVE, width, height);
    }

    public static void initRelMargins(View view, float left, float top, float right, float bottom) {
        margins(view, KIND_RELATIVE, left, top, right, bottom);
    }

    public static void initRelView(View view, float width, float height,
                                   float left, float top, float right, float bottom) {
        adapterView4RL(view, width, height, left, top, right, bottom);
    }

    // ---- LinearLayout children ----

    public static void adapterView4LL(View view, float width, float height) {
        apply(view, KIND_LINEAR, width, height);
    }

    public static void adapterView4LL(View view, float width, float height,
                                      float left, float top, float right, float bottom) {
        apply(view, KIND_LINEAR, width, height);
        margins(view, KIND_LINEAR, left, top, right, bottom);
    }

    /** For callers mixing whole and fractional units. */
    public static void adapterView4LL(View view, Number width, Number height) {
        adapterView4LL(view, width.floatValue(), height.floatValue());
    }

    /** For callers mixing whole and fractional units. */
    public static void adapterView4LL(View view, Number width, Number height,
                                      Number left, Number top, Number right, Number bottom) {
        adapterView4LL(view, width.floatValue(), height.floatValue(),
                left.floatValue(), top.floatValue(), right.floatValue(), bottom.floatValue());
    }

    public static void initLinWH(View view, float width, float height) {
        apply(view, KIND_LINEAR, width, height);
    }

    public static void initLinMargins(View view, float left, float top, float right, float bottom) {
        margins(view, KIND_LINEAR, left, top, right, bottom);
    }

    public static void initLinView(View view, float width, float height,
                                   float left, float top, float right, float bottom) {
        adapterView4LL(view, width, height, left, top, right, bottom);
    }

    // ---- FrameLayout children ----

    public static void adapterView4FL(View view, float width, float height) {
        apply(view, KIND_FRAME, width, height);
    }

    public static void adapterView4FL(View view, float width, float height,
                                      float left, float top, float right, float bottom) {
        apply(view, KIND_FRAME, width, height);
        margins(view, KIND_FRAME, left, top, right, bottom);
    }

    // ---- padding ----

    public static void initPadding(View view, float left, float top, float right, float bottom) {
        if (view == null) {
            return;
        }
        view.setPadding(unit2Px(left), unit2Px(top), unit2Px(right), unit2Px(bottom));
    }

    public static void setViewPadding(View view, float left, float top, float right, float bottom) {
        initPadding(view, left, top, right, bottom);
    }

    /** For callers mixing whole and fractional units. */
    public static void setViewPadding(View view, Number left, Number top, Number right, Number bottom) {
        initPadding(view, left.floatValue(), top.floatValue(), right.floatValue(), bottom.floatValue());
    }

    // ---- internals ----

    private static int size(float units) {
        return units < 0 ? (int) units : unit2Px(units);
    }

    private static void apply(View view, int kind, float width, float height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = params(view, kind);
        if (width != 0) {
            lp.width = size(width);
        }
        if (height != 0) {
            lp.height = size(height);
        }
        view.setLayoutParams(lp);
    }

    private static void margins(View view, int kind, float left, float top, float right, float bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = params(view, kind);
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            lp = create(kind, lp);
        }
        ((ViewGroup.MarginLayoutParams) lp).setMargins(unit2Px(left), unit2Px(top), unit2Px(right), unit2Px(bottom));
        view.setLayoutParams(lp);
    }

    private static ViewGroup.LayoutParams params(View view, int kind) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = create(kind, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return lp;
    }

    private static ViewGroup.MarginLayoutParams create(int kind, ViewGroup.LayoutParams source) {
        switch (kind) {
            case KIND_LINEAR:
                return new LinearLayout.LayoutParams(source);
            case KIND_FRAME:
                return new FrameLayout.LayoutParams(source);
            default:
                return new RelativeLayout.LayoutParams(source);
        }
    }
}
