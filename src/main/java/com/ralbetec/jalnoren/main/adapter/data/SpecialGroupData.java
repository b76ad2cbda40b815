/*
 * Groups up to two SpecialData entries into one list item that carries only the layout matrices
 * and no CommonItem of its own. Both slots start null and stay null until their setters run, so
 * readers must check each one.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.ralbetec.jalnoren.main.core.BaseItemData;

public class SpecialGroupData extends BaseItemData {

    private SpecialData data1;

    private SpecialData data2;

    public SpecialGroupData(ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(columnMatrix, classifyMatrix);
    }


    public SpecialData getData1() {
        return data1;
    }

    public SpecialData getData2() {
        return data2;
    }

    public void setData1(SpecialData data1) {
        this.data1 = data1;
    }

    public void setData2(SpecialData data2) {
        this.data2 = data2;
    }
}
