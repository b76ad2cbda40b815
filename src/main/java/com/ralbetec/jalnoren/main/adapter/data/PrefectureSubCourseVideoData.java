/*
 * Video item data for second-level pages; it hands the CommonItem and both matrices straight to
 * BaseVideoData and adds no state.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * @desc 二级页面视频数据源
 */
public final class PrefectureSubCourseVideoData extends BaseVideoData {

    public PrefectureSubCourseVideoData(CommonItem<?> commonItem, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(commonItem, columnMatrix, classifyMatrix);
    }

}
