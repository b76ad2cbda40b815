/*
 * A text view used as an unread badge; setUnReadNumber alone decides its text and visibility.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Badge with the number of unread replies: hidden at 0, "99+" above 99.
 */
public class UnReadNumberTextView extends AppCompatTextView {

    public UnReadNumberTextView(Context context) {
        super(context);
    }

    public UnReadNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnReadNumber(int count) {
        // Negative counts hide the badge too; the old text stays but is not shown.
        if (count <= 0) {
            setVisibility(View.GONE);
            return;
        }
        // For example, 7 shows "7" and 100 shows "99+".
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(View.VISIBLE);
    }
}
