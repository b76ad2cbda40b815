/*
 * Draws a bitmap scaled into the view while chosen horizontal and vertical bands stretch, like a
 * nine-patch. Bands and the design size are given in units, either by XML attributes read in init
 * or by setStretchData. setStretchImg then derives the bitmap-pixels-per-unit ratio and has
 * handleSrcData cut the bitmap into rows of slices, each flagged as stretching in X, in Y, in both
 * or in neither. On every draw, handleDstData places those slices for the current view size, and
 * each visible slice is copied from bitmap to view. setStretchData must come before setStretchImg,
 * because only setStretchImg rebuilds the slices.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * NinePatchView
 * 支持多边拉伸的View，类似.9图的实现
 */
public class NinePatchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Vertical stretch bands, each a range of Y in design units; init fills this from the y-start
     * and y-end attributes.
     */
    private final List<StretchArea> leftAreas = new ArrayList<>();
    /**
     * Horizontal stretch bands, each a range of X in design units, filled from the x-start and
     * x-end attributes.
     */
    private final List<StretchArea> topAreas = new ArrayList<>();
    private Bitmap bitmap;//原始图片
    /**
     * Design size in units; setStretchImg fills either value from the bitmap when it is left at
     * zero.
     */
    private int originWidth, originHeight;//原始目标点阵
    /**
     * Rows of slices from top to bottom, each inner list ordered left to right; all slices in a
     * row share one height when laid out.
     */
    private final List<List<DrawRect>> drawRectList = new ArrayList<>();//分割后的信息
    /**
     * Bitmap pixels per design unit; srcRect coordinates are unit coordinates multiplied by this
     * value.
     */
    private float ratio;

    public NinePatchView(Context context) {
        super(context);
        init(context, null);
    }

    public NinePatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NinePatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attrs nothing is configured, and nothing draws until setStretchImg receives a
     * BitmapDrawable.
     */
    private void init(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NinePatchView);
        Drawable drawable;
        int widthOrigin = array.getInt(R.styleable.NinePatchView_auto_src_width, 0);
        int heightOrigin = array.getInt(R.styleable.NinePatchView_auto_src_height, 0);
        List<StretchArea> leftAreas = null;
        List<StretchArea> topAreas = null;
        // -1 marks an attribute as absent; a band is created only when both its start and end are
        // given, so XML yields at most one band per axis.
        int xStart = array.getInt(R.styleable.NinePatchView_auto_scale_x_start, -1);
        int xEnd = array.getInt(R.styleable.NinePatchView_auto_scale_x_end, -1);
        if (xStart != -1 && xEnd != -1) {
            topAreas = new ArrayList<>();
            StretchArea area = new StretchArea(xStart, xEnd);
            topAreas.add(area);
        }
        int yStart = array.getInt(R.styleable.NinePatchView_auto_scale_y_start, -1);
        int yEnd = array.getInt(R.styleable.NinePatchView_auto_scale_y_end, -1);
        if (yStart != -1 && yEnd != -1) {
            leftAreas = new ArrayList<>();
            StretchArea area = new StretchArea(yStart, yEnd);
            leftAreas.add(area);
        }
        // Stretch data is set before the image because setStretchImg uses the design size for the
        // ratio and builds the slices from the bands.
        setStretchData(widthOrigin, heightOrigin, leftAreas, topAreas);
        drawable = array.getDrawable(R.styleable.NinePatchView_auto_src);
        setStretchImg(drawable);
        array.recycle();
    }

    /**
     * Slices are placed anew on every draw from the current size, so a size change needs no extra
     * call; a missing bitmap or a zero-sized view draws nothing.
     */
    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        int dstWidth = getWidth();
        int dstHeight = getHeight();
        if (dstWidth == 0 || dstHeight == 0) {
            return;
        }
        handleDstData(dstWidth, dstHeight);
        for (List<DrawRect> rects : drawRectList) {
            for (DrawRect rect : rects) {
                if (!rect.isUse) {
                    continue;
                }
                canvas.drawBitmap(bitmap, rect.srcRect, rect.dstRect, paint);
            }
        }
        super.draw(canvas);
    }

    /**
     * On each axis, the sum of band lengths is the stretchable size and the rest of the design
     * size is fixed. Example: design width 100 with band 40..60 gives 20 stretchable units and 80
     * fixed units. At 140 view units the band gets factor 60 / 20 = 3. At 60 view units the band
     * is hidden and the fixed slices scale by 60 / 80 = 0.75.
     */
    private void handleDstData(int dstWidth, int dstHeight) {
        if (drawRectList.isEmpty()) {
            return;
        }
        // Pixels per unit; dividing view pixels by it gives the view size in units.
        float unitSize = AutoLayout.getUnitSize();//这里获取到的是像素值

        //计算横向拉伸与缩放比例,尺寸转化为unit
        float unitWidth, xStretchSize, xUnitResizeRatio;
        if (topAreas.size() != 0) {
            unitWidth = 0;
            for (StretchArea stretchArea : topAreas) {
                unitWidth += stretchArea.end - stretchArea.start;
            }
            //以当前长度减去所有拉伸的像素,得到不缩放像素的长度
            float erasesWidth = originWidth - LayoutUtil.float2Int(unitWidth);
            float dstUnitWidth = dstWidth / unitSize;
            float xStretchRemain = dstUnitWidth - erasesWidth;
            if (xStretchRemain <= 0.0f) {
                //空间不足,拉伸块不绘制,其余按比例缩放
                xStretchSize = -1;
                xUnitResizeRatio = dstUnitWidth / erasesWidth;
            } else {
                // Factor for each X-stretching slice, so that all bands together fill the space
                // left after the fixed part.
                xStretchSize = xStretchRemain / LayoutUtil.float2Int(unitWidth);
                xUnitResizeRatio = 1;
            }
        } else {
            // Without bands on an axis, that axis scales uniformly: view units divided by the
            // bitmap size in design units. The stretch factor is then unused, because slices that
            // stretch on an axis are only built when that axis has bands.
            xUnitResizeRatio = dstWidth / unitSize / (bitmap.getWidth() / ratio);
            xStretchSize = 1;
        }
        float unitHeight, yStretchSize, yUnitResizeRatio;
        //处理上下拉伸, 参照上述左右拉伸的说法
        if (leftAreas.size() != 0) {
            unitHeight = 0;
            for (StretchArea stretchArea : leftAreas) {
                unitHeight += stretchArea.end - stretchArea.start;
            }
            float erasesHeight = originHeight - LayoutUtil.float2Int(unitHeight);//得到不缩放长度
            float dstUnitHeight = dstHeight / unitSize;
            float yStretchRemain = dstUnitHeight - erasesHeight;//计算拉伸长度
            if (yStretchRemain <= 0.0f) {
                yStretchSize = -1;
                yUnitResizeRatio = dstUnitHeight / erasesHeight;
            } else {
                yStretchSize = yStretchRemain / LayoutUtil.float2Int(unitHeight);
                yUnitResizeRatio = 1;
            }
        } else {
            //没有纵向拉伸区域,按比例缩放
            yUnitResizeRatio = dstHeight / unitSize / (bitmap.getHeight() / ratio);
            yStretchSize = 1;
        }
        int unitY = 0;//当前行的起点

        // Positions accumulate in units, with each slice starting where the previous one ended;
        // they are converted to pixels only when written to dstRect.
        for (List<DrawRect> rects : drawRectList) {
            int unitX = 0;//当前块的起点
            int rowBottom = 0;//当前行的终点
            for (DrawRect rect : rects) {
                //拉伸比例无效时不绘制可拉伸的块
                if ((rect.canStretchX && xStretchSize <= 0.0f) ||
                        rect.canStretchY && yStretchSize <= 0.0f) {
                    // A hidden slice does not advance unitX. A row whose slices are all hidden
                    // leaves rowBottom at 0, so unitY stays where it is and the row takes no
                    // height.
                    rect.isUse = false;
                    continue;
                }
                rect.isUse = true;
                //将dst的尺寸修正 unit - > px
                float tempX = rect.canStretchX ? xStretchSize * rect.unitRect.width() : xUnitResizeRatio * rect.unitRect.width();

                int right = LayoutUtil.float2Int(tempX) + unitX;

                // Row height is computed from the first visible slice and reused by the rest, so
                // every slice in a row shares its top and bottom edges.
                if (rowBottom == 0) {
                    float tempY = rect.canStretchY ? yStretchSize * rect.unitRect.height() : yUnitResizeRatio * rect.unitRect.height();
                    rowBottom = LayoutUtil.float2Int(tempY) + unitY;
                }
                rect.dstRect.left = LayoutUtil.unit2Px(unitX);
                rect.dstRect.top = LayoutUtil.unit2Px(unitY);
                rect.dstRect.right = LayoutUtil.unit2Px(right);
                rect.dstRect.bottom = LayoutUtil.unit2Px(rowBottom);
                unitX = right;
            }
            if (rowBottom != 0) {
                unitY = rowBottom;
            }
        }
    }

    /**
     * Cuts the design area into rows. For each vertical band there is a fixed row above it and a
     * Y-stretching row over it, and a final fixed row covers whatever height lies below the last
     * band. With X bands, each row is split into a fixed column before each band, the band column
     * and a trailing fixed column. Bands are walked in list order, so they must be ascending and
     * must not overlap. Example: height 100, Y band 30..70 and no X bands give rows 0..30, 30..70
     * and 70..100.
     */
    private void handleSrcData() {
        if (bitmap == null) {
            return;
        }
        // Cleared first, so repeated setStretchImg calls rebuild the list instead of appending to
        // it.
        drawRectList.clear();
        int xSize = leftAreas.size();//划分分块的上下个数(横向)
        int ySize = topAreas.size();//划分分块的左右个数(纵向)
        int srcCurY = 0;
        //准备分割原图
        for (int y = 0; y < xSize; y++) {
            StretchArea leftArea = leftAreas.get(y);//这里处理上下
            int leftStart = leftArea.start;
            int leftEnd = leftArea.end;
            int srcCurX = 0;//记录上一次BitmapX的结尾(本次起点)
            // With no X bands each row is one full-width slice, and the fixed row above a band is
            // added only when there is a gap before it.
            if (ySize == 0) {
                if (srcCurY < leftStart) {
                    List<DrawRect> rects = new ArrayList<>();
                    DrawRect staticRect = new DrawRect(false, false, 0, srcCurY, originWidth, leftStart, ratio);
                    rects.add(staticRect);
                    drawRectList.add(rects);
                }
                //左右不存在，直接生成整行的拉伸Draw,跳过
                List<DrawRect> rects = new ArrayList<>();
                DrawRect SpringRect = new DrawRect(false, true, 0, leftStart, originWidth, leftEnd, ratio);
                rects.add(SpringRect);
                drawRectList.add(rects);
            } else {
                List<DrawRect> staticList = new ArrayList<>();//静态分割矩阵块
                List<DrawRect> springList = new ArrayList<>();//拉升分割矩阵块
                for (int x = 0; x < ySize; x++) {
                    StretchArea topArea = topAreas.get(x);
                    int topStart = topArea.start;
                    int topEnd = topArea.end;
                    if (srcCurX < topStart) {
                        //生成静态块
                        DrawRect staticRect = new DrawRect(false, false, srcCurX, srcCurY, topStart, leftStart, ratio);
                        staticList.add(staticRect);
                        //生成拉伸块
                        DrawRect springRect = new DrawRect(false, true, srcCurX, leftStart, topStart, leftEnd, ratio);
                        springList.add(springRect);
                    }
                    // The band column of the fixed row stretches in X only; the matching slice in
                    // the stretching row stretches both ways.
                    DrawRect staticRect = new DrawRect(true, false, topStart, srcCurY, topEnd, leftStart, ratio);
                    staticList.add(staticRect);

                    DrawRect springRect = new DrawRect(true, true, topStart, leftStart, topEnd, leftEnd, ratio);
                    springList.add(springRect);

                    srcCurX = topEnd;
                    if (x == ySize - 1 && topEnd < originWidth) {
                        //如果不是满值,则需要添加一个填补空缺
                        staticRect = new DrawRect(false, false, topEnd, srcCurY, originWidth, leftStart, ratio);
                        staticList.add(staticRect);
                        springRect = new DrawRect(false, true, topEnd, leftStart, originWidth, leftEnd, ratio);
                        springList.add(springRect);
                    }
                }
                drawRectList.add(staticList);
                drawRectList.add(springList);
            }
            srcCurY = leftEnd;
        }
        // This covers the height left below the last band, or the whole height when there are no Y
        // bands.
        if (srcCurY < originHeight) {
            if (ySize == 0) {
                List<DrawRect> rects = new ArrayList<>();
                DrawRect staticRect = new DrawRect(false, false, 0, srcCurY, originWidth, originHeight, ratio);
                rects.add(staticRect);
                drawRectList.add(rects);
            } else {
                List<DrawRect> rects = new ArrayList<>();
                //还存在没有设置的高度
                int srcCurX = 0;//记录上一次BitmapX的结尾(本次起点)
                for (int x = 0; x < ySize; x++) {
                    StretchArea topArea = topAreas.get(x);
                    int topStart = topArea.start;
                    int topEnd = topArea.end;
                    if (srcCurX < topStart) {
                        //生成填补块
                        DrawRect staticRect = new DrawRect(false, false, srcCurX, srcCurY, topStart, originHeight, ratio);
                        rects.add(staticRect);
                    }
                    DrawRect staticRect = new DrawRect(true, false, topStart, srcCurY, topEnd, originHeight, ratio);
                    rects.add(staticRect);

                    srcCurX = topEnd;
                    if (x == ySize - 1 && topEnd < originWidth) {
                        //如果不是满值,则需要添加一个填补空缺
                        staticRect = new DrawRect(false, false, topEnd, srcCurY, originWidth, originHeight, ratio);
                        rects.add(staticRect);
                    }
                }
                drawRectList.add(rects);
            }
        }
    }

    /**
     * 指定拉伸区域数据
     */
    public void setStretchData(int originWidth, int originHeight,
                               List<StretchArea> leftAreas, List<StretchArea> topAreas) {
        // Values are only stored here; the slices are rebuilt by handleSrcData, which only
        // setStretchImg calls.
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        // A null or empty list leaves the stored bands unchanged, so this method can replace bands
        // but not remove them.
        if (leftAreas != null && leftAreas.size() != 0) {
            this.leftAreas.clear();
            this.leftAreas.addAll(leftAreas);
        }
        if (topAreas != null && topAreas.size() != 0) {
            this.topAreas.clear();
            this.topAreas.addAll(topAreas);
        }
    }

    /**
     * 指定拉伸图片
     */
    public void setStretchImg(Drawable drawable) {
        // Any other drawable type, including null, is ignored and the current bitmap is kept.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The ratio comes from the design width if it is set, otherwise from the design height.
        // Example: a bitmap 300 px wide with design width 100 gives ratio 3, and a design height
        // of 0 then becomes bitmap height / 3.
        if (originWidth != 0) {
            ratio = bitmap.getWidth() * 1.0f / originWidth;
        }
        if (ratio == 0 && originHeight != 0) {
            ratio = bitmap.getHeight() * 1.0f / originHeight;
        }
        if (ratio == 0) {//原始宽高都没有值，直接走原图大小
            originHeight = bitmap.getHeight();
            originWidth = bitmap.getWidth();
            ratio = 1;
        }
        if (originWidth == 0) {
            originWidth = LayoutUtil.float2Int(bitmap.getWidth() / ratio);
        }
        if (originHeight == 0) {
            originHeight = LayoutUtil.float2Int(bitmap.getHeight() / ratio);
        }
        handleSrcData();
        invalidate();
    }

    /**
     * One slice: unitRect is its area in design units, srcRect the same area in bitmap pixels, and
     * dstRect its place in view pixels, which handleDstData refreshes on each draw.
     */
    private static class DrawRect {
        Rect unitRect;//单位尺寸
        Rect srcRect;
        Rect dstRect;
        boolean canStretchX;//横向拉伸
        boolean canStretchY;//纵向拉伸
        boolean isUse;//本次是否使用

        public DrawRect(boolean canStretchX, boolean canStretchY, int left, int top, int right, int bottom, float ratio) {
            unitRect = new Rect();
            srcRect = new Rect();
            dstRect = new Rect();
            isUse = true;
            this.canStretchX = canStretchX;
            this.canStretchY = canStretchY;
            unitRect.set(left, top, right, bottom);
            // Source bounds are the design units multiplied by the ratio, which maps the slice
            // onto the bitmap's actual pixels.
            srcRect.set(LayoutUtil.float2Int(left * ratio), LayoutUtil.float2Int(top * ratio),
                    LayoutUtil.float2Int(right * ratio), LayoutUtil.float2Int(bottom * ratio));
        }
    }

    /**
     * A band from start to end in design units; its length, end - start, is what counts as
     * stretchable.
     */
    public static class StretchArea {
        int start;
        int end;

        public StretchArea(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
