/*
 * Vertical-layout video item data that passes its inputs to BaseVideoData and adds no fields or
 * behaviour.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * @desc 视频数据源
 */
public class VideoVerticalData extends BaseVideoData {

    public VideoVerticalData(CommonItem commonItem, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(commonItem, columnMatrix, classifyMatrix);
    }
}
