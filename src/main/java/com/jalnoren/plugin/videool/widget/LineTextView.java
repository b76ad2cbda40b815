/*
 * Text view that paints a rounded highlight band behind each line of text before the text itself
 * is drawn. Every line but the last gets a full-width band. The last line's band is that line's
 * text width plus half a line height, capped at the view width and centred.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoTextView;

public class LineTextView extends AutoTextView {
    public LineTextView(Context context) {
        super(context);
        initPaint();
    }

    private Paint paint;

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xFF168DC4);
        paint.setStyle(Paint.Style.FILL);//设置填满
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Height is split evenly per line with integer division, e.g. 120 px over 3 lines gives
        // 40.
        float perHeight = getHeight() / getLineCount();
        for (int i = 0; i < getLineCount(); i++) {
            float width = getLayout().getLineWidth(i);
            if (i == getLineCount() - 1) {
                width += perHeight / 2;
                if (width > getWidth()) {
                    width = getWidth();
                }
                float startX = (getWidth() - width) / 2;
                float bottom = (i + 1) * perHeight - perHeight / 10;
                RectF rectF = new RectF(startX, bottom - perHeight / 4, startX + width, bottom);
                canvas.drawRoundRect(rectF, 50, 50, paint);
            } else {
                float startX = 0;
                width = getWidth();
                float bottom = (i + 1) * perHeight - perHeight / 10;
                RectF rectF = new RectF(startX, bottom - perHeight / 4, startX + width, bottom);
                canvas.drawRoundRect(rectF, 50, 50, paint);
            }

        }

        // Drawn after the bands so the text lies on top of them.
        super.onDraw(canvas);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

}
