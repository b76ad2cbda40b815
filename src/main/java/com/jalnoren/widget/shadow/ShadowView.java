/*
 * Draws the shape of its ShadowUiData in onDraw, beneath its children. buildPath turns the view
 * size, the corner radii and each shadow's sides into a rounded rect in the shared path. The outer
 * shadow is painted as a shadow layer of that path, the fill goes on top, and the inner shadow is
 * a blurred stroke clipped to the shape. With an outer shadow, the shape is inset on its shadowed
 * sides by the shadow's full extent, so the shadow fits within the view.
 */
package com.jalnoren.widget.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalnoren.R;

/**
 * Container that draws a {@link ShadowUiData} behind its children: the filled shape, its outer
 * shadow and its inner shadow. A side switched off in a shadow's {@link ShadowUiData.Side} is
 * pushed past the view's edge, so no shadow shows there.
 */
public class ShadowView extends FrameLayout {

    /**
     * Stays null until setData or setViewColor is called, and nothing is drawn while it is null.
     */
    private ShadowUiData data;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; this turns onDraw on so the shape is drawn.
        setWillNotDraw(false);
        // shadow layers and blur mask filters need software drawing
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A layout may give the shape's fill colour; the view then starts with that shape, which
        // its owner restyles (KnowledgeItemView's row buttons).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowView);
        if (ta.hasValue(R.styleable.ShadowView_shadow_view_color)) {
            setViewColor(ta.getColor(R.styleable.ShadowView_shadow_view_color, 0));
        }
        ta.recycle();
    }

    public ShadowUiData getData() {
        return data;
    }

    /**
     * The view keeps the object itself, so later changes to it show after the next invalidate, and
     * setViewColor changes this same object in place.
     */
    public void setData(ShadowUiData data) {
        this.data = data;
        invalidate();
    }

    /**
     * 修改填充色
     */
    public void setViewColor(int color) {
        if (data == null) {
            data = new ShadowUiData();
        }
        data.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            drawShape(canvas, data);
        }
        // Children are drawn after onDraw, so the shape always lies under them.
        super.onDraw(canvas);
    }

    private void drawShape(Canvas canvas, ShadowUiData data) {
        ShadowUiData.Shadow outer = data.getOuterShadow();
        ShadowUiData.Shadow inner = data.getInnerShadow();
        // Example: radiu 8, spread 2, x 0 and y 4 give a margin of 8 + 2 + 4 = 14 px on each
        // shadowed side.
        float margin = outer == null ? 0f : extent(outer);
        // the shape leaves room for the outer shadow on the sides that have it
        buildPath(data.getRound(), outer, margin, 0f);
        if (outer != null) {
            shadowPaint.reset();
            shadowPaint.setAntiAlias(true);
            // The shadow paint uses the fill colour because the layer casts the shadow of what is
            // drawn, and the fill then covers that same path.
            shadowPaint.setColor(data.getColor());
            // A radius of 0 removes the shadow layer, so it is kept at 0.1 or more; the spread is
            // not passed here and only widens the margin.
            shadowPaint.setShadowLayer(Math.max(outer.getRadiu(), 0.1f), outer.getX(), outer.getY(), outer.getColor());
            canvas.drawPath(path, shadowPaint);
        }
        fillPaint.setColor(data.getColor());
        canvas.drawPath(path, fillPaint);
        // Skipped when blur and spread are both zero, because the stroke would have no width.
        if (inner != null && inner.getRadiu() + inner.getSpread() > 0) {
            int save = canvas.save();
            canvas.clipPath(path);
            float width = inner.getRadiu() + inner.getSpread();
            // The shape is copied because buildPath below overwrites path; it is put back at the
            // end.
            Path shape = new Path(path);
            // inset shadow: a blurred stroke along the shape's edge, moved by the offset, with
            // switched-off sides pushed outwards
            buildPath(data.getRound(), inner, margin, width * 2 + Math.abs(inner.getX()) + Math.abs(inner.getY()));
            shadowPaint.reset();
            shadowPaint.setAntiAlias(true);
            shadowPaint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the edge, so doubling the width makes the half inside the
            // shape as wide as blur plus spread.
            shadowPaint.setStrokeWidth(width * 2);
            shadowPaint.setColor(inner.getColor());
            if (inner.getRadiu() > 0) {
                // BlurMaskFilter needs a positive radius, so a shadow with spread only gets a hard
                // edge.
                shadowPaint.setMaskFilter(new BlurMaskFilter(inner.getRadiu(), BlurMaskFilter.Blur.NORMAL));
            }
            // Moving the canvas by the offset shifts the stroke, while the clip set earlier stays
            // on the shape.
            canvas.translate(inner.getX(), inner.getY());
            canvas.drawPath(path, shadowPaint);
            // Undoes both the clip and the translation.
            canvas.restoreToCount(save);
            path.set(shape);
        }
    }

    /**
     * Blur plus spread plus the larger offset is the farthest the outer shadow reaches past the
     * shape.
     */
    private static float extent(ShadowUiData.Shadow shadow) {
        return shadow.getRadiu() + shadow.getSpread() + Math.max(Math.abs(shadow.getX()), Math.abs(shadow.getY()));
    }

    /**
     * @param margin room kept for the outer shadow on its sides
     * @param push   how far a switched-off side is moved past the view's edge
     */
    private void buildPath(ShadowUiData.Round round, ShadowUiData.Shadow shadow, float margin, float push) {
        // Without a shadow, all four sides count as on.
        ShadowUiData.Side side = shadow == null ? new ShadowUiData.Side() : shadow.getSide();
        // The size is read on every call, so the path follows the current layout size.
        float width = getWidth();
        float height = getHeight();
        // With no push, the switched-off sides of the outer shadow sit margin past the edge, so
        // the shape reaches beyond the view there and no shadow shows inside it.
        float outerPush = push > 0 ? push : margin;
        // Example: width 100 and margin 14, with the left side off and the right side on, give
        // left -14 and right 86.
        rect.set(
                side.getLeft() ? margin : -outerPush,
                side.getTop() ? margin : -outerPush,
                side.getRight() ? width - margin : width + outerPush,
                side.getBottom() ? height - margin : height + outerPush);
        // Path takes an x and a y radius per corner, clockwise from top-left, so each corner's
        // single value is used twice to make circular corners.
        float[] radii = {
                round.getLeftTop(), round.getLeftTop(),
                round.getRightTop(), round.getRightTop(),
                round.getRightBottom(), round.getRightBottom(),
                round.getLeftBottom(), round.getLeftBottom()};
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }
}
