/*
 * Layout settings for a classify item: a location type that is 3 unless set, and left and right
 * margins that stay 0 until set.
 */
package com.ralbetec.jalnoren.main.adapter.data;

/**
 * 处理分类项的数据内容
 */
public final class ClassifyMatrix {

    private int itemLocationType;
    private float marginLeft;
    private float marginRight;

    public ClassifyMatrix() {
        // Default location type used until setItemLocationType is called.
        itemLocationType = 3;
    }

    public final int getItemLocationType() {
        return itemLocationType;
    }

    public final float getMarginLeft() {
        return marginLeft;
    }

    public final float getMarginRight() {
        return marginRight;
    }

    public final void setItemLocationType(int itemLocationType) {
        this.itemLocationType = itemLocationType;
    }

    public final void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public final void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
    }
}
