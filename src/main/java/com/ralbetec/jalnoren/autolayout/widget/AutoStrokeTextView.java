/*
 * Outlines the text of an AutoTextView by drawing it twice in onDraw. The first pass strokes the
 * text in the stroke colour, and the second draws it normally on top. The text colour has to be
 * swapped around the first pass, and invalidate() is muted meanwhile so the swap does not request
 * another redraw from inside onDraw.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * A text view whose text has an outline: drawn once as a stroke in the stroke colour, then filled
 * in the text colour.
 */
public class AutoStrokeTextView extends AutoTextView {
    /**
     * The colour 0, transparent black, also means no stroke.
     */
    private int strokeColor;
    private float strokeWidth;

    public AutoStrokeTextView(Context context) {
        this(context, null);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        if (strokeWidth <= 0) {
            // When no width was set, a default is chosen from the current text size: 30 px text
            // gives 3 px, and 12 px text gives the minimum of 2 px.
            strokeWidth = Math.max(2f, getTextSize() / 10f);
        }
        invalidate();
    }

    /**
     * A width of 0 or less turns the stroke pass off.
     */
    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    /**
     * Text size in design units, scaled to the screen.
     */
    public void setTextUnitSize(int units) {
        // LayoutUtil converts the design units to pixels, so the size is set as pixels and not
        // scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtil.getUnitSize(units));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0 && strokeColor != 0) {
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            // The paint's style and stroke width are saved, so the normal pass below draws with
            // the settings it had before.
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            // The stroke pass draws with the text colour, so the stroke colour is swapped in for
            // it.
            setTextColorSilently(ColorStateList.valueOf(strokeColor));
            super.onDraw(canvas);
            paint.setStyle(style);
            paint.setStrokeWidth(width);
            // The caller's colours are restored before the fill pass, so getTextColors never
            // reports the stroke colour once drawing is done.
            setTextColorSilently(textColors);
        }
        // This pass always runs and draws the normal text, over the stroke when there is one.
        super.onDraw(canvas);
    }

    /**
     * True only while setTextColorSilently runs, and read by invalidate().
     */
    private boolean drawing;

    private void setTextColorSilently(ColorStateList colors) {
        drawing = true;
        // setTextColor may invalidate the view. With drawing set, that request is dropped instead
        // of scheduling another frame from inside onDraw.
        setTextColor(colors);
        drawing = false;
    }

    @Override
    public void invalidate() {
        // Every other invalidate call goes through as usual.
        if (!drawing) {
            super.invalidate();
        }
    }
}
