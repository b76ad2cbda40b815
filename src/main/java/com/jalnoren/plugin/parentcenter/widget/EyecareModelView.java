/*
 * A plain LinearLayout subclass whose constructors only pass their arguments on, so its layout and
 * children come wholly from XML.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One eye-care mode card of the rest tips page.
 */
public class EyecareModelView extends LinearLayout {

    public EyecareModelView(Context context) {
        super(context);
    }

    public EyecareModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
