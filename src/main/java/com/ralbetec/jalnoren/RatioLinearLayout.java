/*
 * LinearLayout that paints a dark background with a diamond pattern on top. One repeating
 * low-alpha white stripe shader is drawn twice per frame, rotated 135 and then 45 degrees, so the
 * two diagonal stripe sets cross. The shader's matrix is shared state that onDraw rewrites before
 * each pass.
 */
package com.ralbetec.jalnoren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.superdo.magina.autolayout.AutoLayout;

public class RatioLinearLayout extends LinearLayout {

    /**
     * The gradient runs from -11 to 11 units, and its hard stop at 0.5 gives an 11-unit faint
     * stripe followed by an 11-unit clear gap, which REPEAT tiles across the view.
     */
    private static final int gradientUnits = -11;

    private Paint paint;
    private LinearGradient gradient;
    private Matrix matrix;

    public RatioLinearLayout(Context context) {
        this(context, null);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    private void initDrawing() {
        // ViewGroups skip onDraw by default, so without this the stripes would never appear.
        setWillNotDraw(false);
        setBackgroundColor(0xFF232323);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        gradient = new LinearGradient(
                gradientUnits * AutoLayout.getUnitSize(), 0
                , 11 * AutoLayout.getUnitSize(), 0
                , new int[]{0x10FFFFFF, 0x10FFFFFF, 0x00000000, 0x00000000}
                , new float[]{0f, 0.5f, 0.5f, 1f}
                , Shader.TileMode.REPEAT
        );

        matrix = new Matrix();
        matrix.setRotate(135);
        gradient.setLocalMatrix(matrix);

        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            return;
        }

        // The rotation is reset to 135 here because the previous frame left the matrix at 45.
        matrix.setRotate(135);
        gradient.setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

        matrix.setRotate(45);
        gradient.setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }
}
