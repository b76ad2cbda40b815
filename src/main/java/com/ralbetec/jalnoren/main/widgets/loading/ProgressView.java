/*
 * Draws a rounded progress bar. A full-width background comes first, then a coloured bar on top
 * whose width is the progress share of the view width. setProgress clamps the value to 0-100 and
 * redraws. getProgress returns the share as a fraction from 0 to 1.
 */
package com.ralbetec.jalnoren.main.widgets.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 游戏加载进度条：setProgress 取 0-100
 */
public class ProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setColor(Color.parseColor("#FFFFC63A"));
    }

    /**
     * @return 完成比例 0-1
     */
    public float getProgress() {
        return progress / 100f;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        float right = getWidth() * progress / 100f;
        if (right > 0) {
            // The bar is never narrower than the view's height, so a small progress still draws a
            // round left end instead of a squashed shape. For example, width 300, height 20 and
            // progress 5 give right 15, which is widened to 20.
            rect.set(0, 0, Math.max(right, getHeight()), getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
