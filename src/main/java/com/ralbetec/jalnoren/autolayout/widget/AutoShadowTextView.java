/*
 * Gives an AutoTextView a default shadow under its text, unless a shadow was set in XML, and
 * offers setting the text size in design units.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * A text view drawn with a soft shadow under its text.
 */
public class AutoShadowTextView extends AutoTextView {

    public AutoShadowTextView(Context context) {
        this(context, null);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A shadow set in XML has a nonzero radius and is kept.
        if (getShadowRadius() == 0f) {
            // Radius 4 px, shifted 2 px down, in black with an alpha of 0x40 (about 25%).
            setShadowLayer(4f, 0f, 2f, 0x40000000);
        }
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
