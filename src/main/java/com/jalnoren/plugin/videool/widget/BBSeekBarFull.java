/*
 * Seek bar variant for the full-screen control bar that swaps in fixed sizes, colours and thumb
 * image before the base style is applied.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnoren.plugin.videool.R;

public class BBSeekBarFull extends BBSeekBar {

    @Override
    public void applyFullStyle(Context context, AttributeSet attrs) {
        backgroundStrokeWidth = 10;
        backgroundHeight = 5;
        backgroundColor = 0x40FFFFFF;
        backgroundTrackColor = 0xFFEC5970;
        defaultTextPadding = 0;
        defaultTextOffset = 0;
        defaultTextSize = 36;
        progressHeight = 36;
        textSize = 0;
        defaultThumb = R.mipmap.video_iv_full_thumb;
        // The fields are assigned before delegating, so the base applyFullStyle runs with these
        // values already in place.
        super.applyFullStyle(context, attrs);
    }

    public BBSeekBarFull(Context context) {
        super(context);
    }

    public BBSeekBarFull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
