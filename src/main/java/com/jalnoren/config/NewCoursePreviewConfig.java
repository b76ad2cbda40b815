/*
 * Holds style values for the new-course preview popup: two drawables and four float sizes, each
 * behind a plain getter and setter with no checks. Unset drawables read as null and unset sizes
 * read as 0, so a caller must set every value it relies on before the popup reads them.
 */
package com.jalnoren.config;

import android.graphics.drawable.Drawable;

/**
 * 新课预告弹窗的样式：背景、标题背景与各尺寸（布局单位）
 */
public class NewCoursePreviewConfig {

    private Drawable parentBgDrawable;
    private Drawable titleBgDrawable;
    /**
     * Sizes are stored exactly as given, with no unit conversion in this class.
     */
    private float titleWidth;
    private float titleContentMarginTop;
    private float subCourseHeight;
    private float guaMarginBottom;

    public Drawable getParentBgDrawable() {
        return parentBgDrawable;
    }

    public void setParentBgDrawable(Drawable parentBgDrawable) {
        this.parentBgDrawable = parentBgDrawable;
    }

    public Drawable getTitleBgDrawable() {
        return titleBgDrawable;
    }

    public void setTitleBgDrawable(Drawable titleBgDrawable) {
        this.titleBgDrawable = titleBgDrawable;
    }

    public float getTitleWidth() {
        return titleWidth;
    }

    public void setTitleWidth(float titleWidth) {
        this.titleWidth = titleWidth;
    }

    public float getTitleContentMarginTop() {
        return titleContentMarginTop;
    }

    public void setTitleContentMarginTop(float titleContentMarginTop) {
        this.titleContentMarginTop = titleContentMarginTop;
    }

    public float getSubCourseHeight() {
        return subCourseHeight;
    }

    public void setSubCourseHeight(float subCourseHeight) {
        this.subCourseHeight = subCourseHeight;
    }

    public float getGuaMarginBottom() {
        return guaMarginBottom;
    }

    public void setGuaMarginBottom(float guaMarginBottom) {
        this.guaMarginBottom = guaMarginBottom;
    }
}
