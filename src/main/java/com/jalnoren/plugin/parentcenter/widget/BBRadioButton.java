/*
 * A radio button whose two constructors both end in the attribute constructor. That constructor
 * removes the check mark drawable, so only background and text show the checked state.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The parent centre's tab and option button: a radio button without the round mark, its
 * selection shown by its background and text colour.
 */
public class BBRadioButton extends AppCompatRadioButton {

    public BBRadioButton(Context context) {
        this(context, null);
    }

    public BBRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }
}
