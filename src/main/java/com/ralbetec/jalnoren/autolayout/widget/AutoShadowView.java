/*
 * A plain view that gets a default elevation so it casts a shadow, unless an elevation was already
 * set.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that casts a shadow (elevation) beneath itself.
 */
public class AutoShadowView extends View {

    public AutoShadowView(Context context) {
        this(context, null);
    }

    public AutoShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An elevation set in XML is kept. Otherwise 4 dp is used, for example 8 px at density 2.
        if (getElevation() == 0f) {
            setElevation(4f * context.getResources().getDisplayMetrics().density);
        }
    }
}
