/*
 * Draws a bitmap scaled to fill the bounds' height and shifted left by a scroll offset, adding a
 * second copy beside it when the first leaves a gap, so the image seems to repeat while scrolling.
 * setBounds computes the scale and scaled width. setScrollX wraps the offset by that width and
 * picks where the second copy goes, and draw applies both through one reused matrix. A scroll set
 * before bounds is kept raw and applied once setBounds runs.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Description: 能横向滚动的Drawable
 */

public class RepeatDrawable extends Drawable {

    private Paint paint;
    private Bitmap bitmap;

    //drawable当前的缩放系数
    private float scale = 1;
    //图片在Scale以后的宽度
    public float maxWidth;
    private RectF bounds = new RectF();
    //矩阵，用于drawable的缩放和平移
    private Matrix matrix = new Matrix();
    //第二张图片的水平偏移
    private float tileOffset;
    //当前移动的bitmap范围
    private float scrollRange;
    //当前移动的偏移量
    private float scrollX;
    //是否setBounds
    private boolean hasBounds = false;
    //setBounds之前设置过滚动，待setBounds后重新应用
    private boolean pendingScroll = false;

    public RepeatDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Tiles the bitmap number times side by side into a new RGB_565 bitmap, which has no alpha
     * channel; any Throwable, out-of-memory errors included, makes it return null.
     */
    public static Bitmap createRepeater(int number, Bitmap bitmap) {
        try{
            Bitmap resultBitmap = Bitmap.createBitmap(
                    bitmap.getWidth() * number,
                    bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas resultCanvas = new Canvas(resultBitmap);
            for (int i = 0; i < number; i++) {
                float startLeft = i * bitmap.getWidth();
                resultCanvas.drawBitmap(bitmap, startLeft, 0, null);
            }
            return resultBitmap;
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            //绘制第一张
            matrix.setScale(scale, scale);
            //0位置偏移
            matrix.postTranslate(-scrollX + LayoutUtil.getUnitSize(2.0f), 0);
            // Both copies are positioned from the canvas origin; the bounds' left and top are not
            // added.
            canvas.drawBitmap(bitmap, matrix, paint);
            //绘制第二张
            if (tileOffset != 0) {
                matrix.setScale(scale, scale);
                matrix.postTranslate(tileOffset, 0);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        //计算缩放系数，让高度和边界保持一致
        if (bitmap != null) {
            bounds.set(left, top, right, bottom);
            // Example: a 200x100 bitmap in 400x300 bounds gives scale 3, maxWidth 600 and
            // scrollRange 200.
            scale = bounds.height() / bitmap.getHeight();
            maxWidth = bitmap.getWidth() * scale;
            scrollRange = maxWidth - bounds.width();
            hasBounds = true;
            if (pendingScroll) {
                pendingScroll = false;
                setScrollX((int) scrollX);
            }
        }
    }

    /**
     * 设置滚动位置
     * 从0开始，与Imageview的ScrollX一致
     */
    public void setScrollX(int scrollX) {
        if (hasBounds == false) {
            // Before bounds maxWidth is 0, so the raw value is kept and wrapped once bounds arrive.
            pendingScroll = true;
            this.scrollX = scrollX;
            return;
        }

        // Java's % keeps the sign of the dividend, so with maxWidth 600 a scroll of 1000 wraps to
        // 400, while -100 stays -100.
        this.scrollX = (float) scrollX % maxWidth;
        // If the first copy's visible remainder (600 - 400 = 200 here) is below AutoLayout's phone
        // height, the second copy starts where the first ends. Otherwise, a zero or negative raw
        // scroll puts it to the left: -100 gives -500, covering x -500 to 100.
        if (maxWidth - this.scrollX < AutoLayout.getPhoneHeight()) {
            tileOffset = maxWidth - this.scrollX;
        } else if (scrollX <= 0) {
            tileOffset = -maxWidth - this.scrollX;
        } else {
            tileOffset = 0;
        }

        //设置后触发redraw
        this.invalidateSelf();
    }
}
