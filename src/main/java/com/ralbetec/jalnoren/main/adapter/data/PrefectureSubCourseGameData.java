/*
 * Mini game item data for second-level pages; it passes its inputs to BaseGameData and then clears
 * the inherited isShowProgress flag.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * @desc 二级页面小游戏数据源
 */
public final class PrefectureSubCourseGameData extends BaseGameData {

    public PrefectureSubCourseGameData(CommonItem<?> commonItem, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(commonItem, columnMatrix, classifyMatrix);
        isShowProgress = false;
    }

}
