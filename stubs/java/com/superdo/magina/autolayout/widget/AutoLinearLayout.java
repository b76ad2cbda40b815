// Stand-in for the company auto-layout library's AutoLinearLayout widget (com.superdo.magina.autolayout.widget), not served by any registry.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain LinearLayout for layouts written in design units; sizes are applied in code through
 * LayoutUtil.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set-up hook that subclasses override and call from their constructors; the constructors
     * here do not call it, so an override runs once. The base has nothing to set up.
     */
    public void init(Context context, AttributeSet attrs) {
    }
}
