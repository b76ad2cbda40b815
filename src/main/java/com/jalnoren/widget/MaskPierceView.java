/*
 * Draws a full-view mask with a rounded hole. Each onDraw builds two rounded-rectangle bitmaps
 * through getRoundedCornerBitmap: an inner one inset by mIntervalX on every side and a full-size
 * white one. The white one is composited over the inner one with SRC_OUT, so color survives only
 * outside the inner shape. All sizes are AutoLayout unit multiples fixed in the constructor.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.superdo.magina.autolayout.AutoLayout;

/**
 * 挖孔遮罩
 */
public class MaskPierceView extends View {
    private Bitmap mBgRect;
    private Bitmap mDstCircle;
    private final Paint mPaint;

    private final PorterDuffXfermode mPorterDuffXfermode;

    private int mIntervalX;
    private int mPiercedRadius;
    private final static String TAG = "MaskPierceView";

    /**
     * 第二圈背景大小
     */
    private int mBg2Radius;
    /**
     * 第一圈背景大小
     */
    private int mBg1Radius;

    public MaskPierceView(Context context) {
        this(context, null);
    }

    public MaskPierceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Sizes scale with AutoLayout's unit; e.g. a unit of 2px gives a 30px inset and a 60px
        // inner corner radius.
        mIntervalX = (int) (AutoLayout.getUnitSize() * 15);
        mPiercedRadius = (int) (AutoLayout.getUnitSize() * 30);
        mBg1Radius = (int) (AutoLayout.getUnitSize() * 46);
        mBg2Radius = (int) (AutoLayout.getUnitSize() * 15);
        mPaint = new Paint();
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBgRect = getRoundedCornerBitmap(getWidth(), getHeight(), Color.WHITE, mBg1Radius);
        // The inner shape shrinks by twice the inset so that, drawn at (mIntervalX, mIntervalX),
        // it leaves equal margins; e.g. view 400x300 with inset 30 gives 340x240 at (30,30).
        mDstCircle = getRoundedCornerBitmap(getWidth() - mIntervalX * 2, getHeight() - mIntervalX * 2, 0xff424242, mPiercedRadius);

        mPaint.setFilterBitmap(false);

        // The offscreen layer makes SRC_OUT combine only these two bitmaps, not what lies behind
        // the view.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(mDstCircle, mIntervalX, mIntervalX, mPaint);//首先将第一图片绘制到画布上去

        // SRC_OUT keeps the white source only where the inner shape left the layer transparent,
        // which cuts the hole.
        mPaint.setXfermode(mPorterDuffXfermode);//给画笔添加上混合模式

        canvas.drawBitmap(mBgRect, 0, 0, mPaint);//再将第二张图片绘制到画布上

        // Clearing the mode keeps the shared paint from applying SRC_OUT to the next frame's first
        // bitmap.
        mPaint.setXfermode(null);//移除画笔上的混合模式

        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    }

    /**
     * 合成正文背景
     *
     * @param background 背景图
     * @param foreground 前景图
     */
    private Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }

        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();

        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newmap);
        cv.drawBitmap(background, 0, 0, null);
        cv.drawBitmap(foreground, mIntervalX / 2f, mIntervalX / 2f, null);

        cv.save();
        cv.restore();
        return newmap;
    }

    public Bitmap getRoundedCornerBitmap(int widthPixels, int heightPixels, int color, float radius) {
        // The bitmap is always the view's full size; width and height only bound the rounded
        // rectangle at its top-left, so callers position it with drawBitmap offsets.
        Bitmap output = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect srcRect = new Rect(0, 0, widthPixels, heightPixels);
        RectF rectF = new RectF(srcRect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(output, srcRect, srcRect, paint);
        return output;
    }


}
