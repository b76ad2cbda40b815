/*
 * Course entry data for an empty course slot on a second-level page; it adds nothing to
 * BaseContentItemData, so its type alone marks the empty case.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.ralbetec.jalnoren.main.core.BaseContentItemData;

/**
 * @desc 二级页面空课程数据源
 */
public final class PrefectureSubCourseEmptyData extends BaseContentItemData {

    public PrefectureSubCourseEmptyData(CommonItem<?> commonItem, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(commonItem, columnMatrix, classifyMatrix);
    }

}
