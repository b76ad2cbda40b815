/*
 * Holds layout sizes that the static initializer computes once, when the class is loaded, from two
 * AutoLayout unit sizes looked up with string-resource keys. Most pixel values scale a design size
 * by unitSize2x and round it through LayoutUtil.float2Int. Collection height and child height pick
 * a tablet or phone design size using BBCommonHelp.isTableSizeDevice(). The prefecture, error and
 * vertical item widths are raw design numbers with no scaling. Callers read everything through
 * INSTANCE getters.
 */
package com.ralbetec.jalnoren.main.manager;

import com.jalnoren.app.App;
import com.jalnoren.plugin.main.R;
import com.jalnoren.utils.BBCommonHelp;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

public final class MathHelper {
    public static final MathHelper INSTANCE = new MathHelper();

    /**
     * Not final, so the setters can replace it. The final sizes below were already computed from
     * the initial values and do not follow later changes, but float2xInt reads the current value.
     */
    private static float unitSize;
    private static float unitSize2x;
    private static final int collectionWidth;
    private static final int collectionHeight;
    private static final int collectionItemSpace;
    private static final int collectionChildHeight;
    private static final int collectionChildItemSpace;
    private static final int startWidth;
    private static final int endWidth;
    /**
     * Starts at 800 × unitSize, rounded, and can be changed later through
     * setRepeatDrawableOffsetX.
     */
    private static int repeatDrawableOffsetX;
    private static final float prefectureItemWidth;
    private static final float prefectureItemMianCourseWidthOriginPad;
    private static final float prefectureItemMianCourseWidthPad;
    private static final float prefectureItemWidthPad;
    private static final float prefectureItemMarginLeft;
    private static final float prefectureItemHeigh;
    private static final float prefectureItemMianCourseHeighOriginPad;
    private static final float prefectureItemMianCourseHeighPad;
    private static final float prefectureItemHeighPad;
    private static final float errorItemWidth;
    private static final float mathGameVerticalItemWidth;

    public final float getUnitSize() {
        return unitSize;
    }

    public final void setUnitSize(float size) {
        unitSize = size;
    }

    public final float getUnitSize2x() {
        return unitSize2x;
    }

    public final void setUnitSize2x(float size) {
        unitSize2x = size;
    }

    private MathHelper() {
    }

    /**
     * Scales by the current unitSize2x, rounds through LayoutUtil.float2Int, and returns the
     * integer as a float. Example: size 30 with unitSize2x 0.5 gives float2Int(15.0), returned as
     * 15.0.
     */
    public final float float2xInt(float size) {
        int scaled = LayoutUtil.float2Int(size * unitSize2x);
        return (float)scaled;
    }

    public final int getCOLLECTION_WIDTH() {
        return collectionWidth;
    }

    public final int getCOLLECTION_HEIGHT() {
        return collectionHeight;
    }

    public final int getCOLLECTION_ITEM_SPACE() {
        return collectionItemSpace;
    }

    public final int getCOLLECTION_CHILD_HEIGHT() {
        return collectionChildHeight;
    }

    public final int getCOLLECTION_CHILD_ITEM_SPACE() {
        return collectionChildItemSpace;
    }

    public final int getSTART_WIDTH() {
        return startWidth;
    }

    public final int getEND_WIDTH() {
        return endWidth;
    }

    public final int getRepeatDrawableOffsetX() {
        return repeatDrawableOffsetX;
    }

    public final void setRepeatDrawableOffsetX(int offsetX) {
        repeatDrawableOffsetX = offsetX;
    }

    public final float getPREFECTURE_ITEM_WIDTH() {
        return prefectureItemWidth;
    }

    public final float getPREFECTURE_ITEM_MIAN_COURSE_WIDTH_ORIGIN_PAD() {
        return prefectureItemMianCourseWidthOriginPad;
    }

    public final float getPREFECTURE_ITEM_MIAN_COURSE_WIDTH_PAD() {
        return prefectureItemMianCourseWidthPad;
    }

    public final float getPREFECTURE_ITEM_WIDTH_PAD() {
        return prefectureItemWidthPad;
    }

    public final float getPREFECTURE_ITEM_MARGIN_LEFT() {
        return prefectureItemMarginLeft;
    }

    public final float getPREFECTURE_ITEM_HEIGH() {
        return prefectureItemHeigh;
    }

    public final float getPREFECTURE_ITEM_MIAN_COURSE_HEIGH_ORIGIN_PAD() {
        return prefectureItemMianCourseHeighOriginPad;
    }

    public final float getPREFECTURE_ITEM_MIAN_COURSE_HEIGH_PAD() {
        return prefectureItemMianCourseHeighPad;
    }

    public final float getPREFECTURE_ITEM_HEIGH_PAD() {
        return prefectureItemHeighPad;
    }

    public final float getERROR_ITEM_WIDTH() {
        return errorItemWidth;
    }

    public final float getMATH_GAME_VERTICALITEM_WIDTH() {
        return mathGameVerticalItemWidth;
    }

    static {
        // Needs App.get() to supply resources the first time the class is touched, since both unit
        // sizes are looked up by resource string keys.
        unitSize = AutoLayout.getUnitSize(App.get().getString(R.string.home_scale_key));
        unitSize2x = AutoLayout.getUnitSize(App.get().getString(R.string.home_scale_2x_key));
        collectionWidth = LayoutUtil.float2Int((float)(472 * 1) * unitSize2x);
        // Tablet-sized devices use 345 × 2 design units, and other devices use 586, both scaled by
        // unitSize2x.
        collectionHeight = BBCommonHelp.INSTANCE.isTableSizeDevice() ? LayoutUtil.float2Int((float)(345 * 2) * unitSize2x) : LayoutUtil.float2Int((float)(586 * 1) * unitSize2x);
        collectionItemSpace = LayoutUtil.float2Int((float)(15 * 2) * unitSize2x);
        collectionChildHeight = BBCommonHelp.INSTANCE.isTableSizeDevice() ? LayoutUtil.float2Int((float)(330 * 1) * unitSize2x) : LayoutUtil.float2Int((float)(278 * 1) * unitSize2x);
        collectionChildItemSpace = LayoutUtil.float2Int((float)(15 * 1) * unitSize2x);
        startWidth = LayoutUtil.float2Int((float)(21 * 1) * unitSize2x);
        endWidth = LayoutUtil.float2Int((float)(72 * 1) * unitSize2x);
        repeatDrawableOffsetX = LayoutUtil.float2Int(unitSize * (float)800);
        // These values stay in design units. Any scaling is left to the code that reads them.
        prefectureItemWidth = (float)(1242 * 1);
        prefectureItemMianCourseWidthOriginPad = (float)(1389 * 1);
        prefectureItemMianCourseWidthPad = (float)(1239 * 1);
        prefectureItemWidthPad = (float)(1239 * 1);
        prefectureItemMarginLeft = (float)(32 * 1);
        prefectureItemHeigh = (float)(793 * 1);
        prefectureItemMianCourseHeighOriginPad = (float)(545 * 1);
        prefectureItemMianCourseHeighPad = (float)(511 * 1);
        prefectureItemHeighPad = (float)(890 * 1);
        errorItemWidth = (float)(600 * 1);
        mathGameVerticalItemWidth = (float)(490 * 1);
    }
}
