/*
 * Paints an overlay that fills its parent. A grey rounded rectangle is drawn inset by padding,
 * then a full-size white rounded rectangle is drawn over it with SRC_OUT inside an off-screen
 * layer. The result is the white shape with the inner shape's area left transparent. Sizes come
 * from AutoLayout's unit size and are fixed in the constructor, while both bitmaps are rebuilt
 * from the current width and height on every onDraw.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.superdo.magina.autolayout.AutoLayout;

public class MaskPierceView extends View {
    private final static String TAG = "MaskPierceView";
    private Bitmap outerMask;
    private Bitmap innerBitmap;

    private int padding;
    private int innerRadius;
    private int outerRadius;
    private int borderWidth;

    public MaskPierceView(Context context) {
        this(context, null);
    }

    public MaskPierceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Requests MATCH_PARENT in both directions; a parent or XML layout can still replace these
        // params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        padding = (int) (15 * AutoLayout.getUnitSize());
        innerRadius = (int) (30 * AutoLayout.getUnitSize());
        outerRadius = (int) (46 * AutoLayout.getUnitSize());
        borderWidth = (int) (15 * AutoLayout.getUnitSize());
    }

    /**
     * The bitmap always has the view's size, whatever width and height are passed. Those two
     * values only size the rounded rectangle, which is drawn from the top-left. The view must have
     * a non-zero size, or Bitmap.createBitmap throws.
     */
    public Bitmap createRoundRectBitmap(int width, int height, int color, float rx) {
        Bitmap temp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);

        final int colorLevel = color;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(colorLevel);
        canvas.drawRoundRect(rectF, rx, rx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(temp, rect, rect, paint);
        return temp;
    }

    /**
     * Returns null for a null background; otherwise returns a new bitmap of the background's size
     * with overLay drawn on it, offset by half the padding on each axis.
     */
    private Bitmap drawOverlay(Bitmap background, Bitmap overLay) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        Bitmap bmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(overLay, padding / 2, padding / 2, null);
        canvas.save();
        canvas.restore();
        return bmp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outerMask = createRoundRectBitmap(getWidth(), getHeight(), 0xFFFFFFFF, outerRadius);
        innerBitmap = createRoundRectBitmap(getWidth() - 2 * padding, getHeight() - 2 * padding, 0xFF424242, innerRadius);

        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // The inner shape is drawn first, at (padding, padding), so that it becomes the
        // destination for the SRC_OUT pass below.
        canvas.drawBitmap(innerBitmap, padding, padding, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // SRC_OUT keeps the white outer shape only where the layer is still transparent. The grey
        // inner area therefore becomes a hole, framed by a white border about padding wide.
        canvas.drawBitmap(outerMask, 0, 0, paint);
        paint.setXfermode(null);

        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    }
}
