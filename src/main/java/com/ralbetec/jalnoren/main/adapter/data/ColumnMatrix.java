/*
 * Holds the item size setting for a column series; it is 0 until set.
 */
package com.ralbetec.jalnoren.main.adapter.data;

/**
 * 处理每个栏目系列的数据内容
 */
public final class ColumnMatrix {

    private int itemSize;

    public final int getItemSize() {
        return itemSize;
    }

    public final void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }


}
