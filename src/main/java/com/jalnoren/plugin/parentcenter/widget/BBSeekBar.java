/*
 * Adds nothing to AppCompatSeekBar: both constructors hand their arguments straight to it, so it
 * behaves exactly as that seek bar.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar of the time settings (use and rest minutes).
 */
public class BBSeekBar extends AppCompatSeekBar {

    public BBSeekBar(Context context) {
        super(context);
    }

    public BBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
