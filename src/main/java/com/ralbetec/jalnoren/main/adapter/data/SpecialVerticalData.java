/*
 * Vertical-layout topic item data that reuses SpecialData unchanged, so its item detail must
 * likewise be a PackTopicsInfo.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * @desc 专题数据源
 */
public class SpecialVerticalData extends SpecialData {

    public SpecialVerticalData(CommonItem commonItem, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(commonItem, columnMatrix, classifyMatrix);
    }


}
