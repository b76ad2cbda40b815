/*
 * Draws a rounded-rectangle outline for a camera preview. Every constructor calls init, which
 * sizes the radius and stroke from AutoLayout's unit size and prepares a #495DEF stroke paint.
 * onDraw rebuilds the rounded path from the current view size on each draw, and setBorder swaps in
 * a new stroke, radius and optional color before asking for a redraw.
 */
package com.jalnoren.plugin.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.superdo.magina.autolayout.AutoLayout;

/**
 * 描述：相机预览的自定义圆角边框
 */

public class CameraBorder extends View {

    private Paint strokePaint;
    private float radius;
    private RectF rect;
    private float strokeWidth ;

    public CameraBorder(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The default stroke is half the radius; with a unit size of 2, the radius is 80 and the
        // stroke is 40.
        radius = AutoLayout.getUnitSize() * 40;
        strokeWidth = radius / 2;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#495DEF"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        rect = new RectF();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // A stroke is centred on its path, so insetting by half the stroke keeps the whole line
        // inside the view instead of clipping its outer half.
        rect.set(strokeWidth / 2,strokeWidth / 2,getWidth() - strokeWidth / 2 ,getHeight() - strokeWidth / 2);
        Path path = new Path();
        // The eight values are an x and y radius for each of the four corners, so every corner is
        // rounded equally.
        path.addRoundRect(rect, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CCW);
        canvas.drawPath(path, strokePaint);
    }

    public CameraBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setBorder(int strokeWidth,int radius, String strokeColor){
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        // A null or empty color keeps the current paint color, and a string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(strokeColor)){
            strokePaint.setColor(Color.parseColor(strokeColor));
        }
        strokePaint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }
}
