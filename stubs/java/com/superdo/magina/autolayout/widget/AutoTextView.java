// Stand-in for the company auto-layout library's AutoTextView widget (com.superdo.magina.autolayout.widget), not served by any registry.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * A plain TextView for layouts written in design units; sizes are applied in code through
 * LayoutUtil.
 */
public class AutoTextView extends TextView {

    public AutoTextView(Context context) {
        super(context);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Text size in design units, scaled to the screen. */
    public void setUnitTextSize(float units) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtil.getUnitSize(units));
    }
}
