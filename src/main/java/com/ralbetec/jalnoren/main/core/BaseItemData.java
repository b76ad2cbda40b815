/*
 * Base for list item data, carrying the position the view is shown at and the column and classify
 * data the item belongs to.
 */
package com.ralbetec.jalnoren.main.core;

import com.ralbetec.jalnoren.main.adapter.data.ClassifyMatrix;
import com.ralbetec.jalnoren.main.adapter.data.ColumnMatrix;

/**
 * 基础Item数据
 */
public abstract class BaseItemData {

    /**
     * Stays 0 until setIndex is called. BaseItemView compares it with the itemIndex of world
     * events and uses it in exposure keys.
     */
    private int index;//view实际展示的index

    //所在栏目数据
    private ColumnMatrix columnMatrix;
    //所在分类数据
    private ClassifyMatrix classifyMatrix;


    public BaseItemData(ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        this.columnMatrix = columnMatrix;
        this.classifyMatrix = classifyMatrix;
    }

    public ClassifyMatrix getClassifyMatrix() {
        return classifyMatrix;
    }

    public ColumnMatrix getColumnMatrix() {
        return columnMatrix;
    }

    public int getIndex() {
        return index;
    }

    public void setClassifyMatrix(ClassifyMatrix classifyMatrix) {
        this.classifyMatrix = classifyMatrix;
    }

    public void setColumnMatrix(ColumnMatrix columnMatrix) {
        this.columnMatrix = columnMatrix;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
