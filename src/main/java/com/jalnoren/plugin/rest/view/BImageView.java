/*
 * An image view that sets CENTER_CROP in the attribute constructor. The one-argument constructor
 * also goes through it, so every instance scales that way.
 */
package com.jalnoren.plugin.rest.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The rest screen's background picture: fills the screen, cropped to keep its proportions.
 */
public class BImageView extends AppCompatImageView {

    public BImageView(Context context) {
        this(context, null);
    }

    public BImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
