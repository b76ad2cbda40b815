/*
 * Play-guide item data; all behaviour comes unchanged from BaseGameData.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * 游玩指南的数据内容。
 */
public class GameGuideData extends BaseGameData {

    public GameGuideData(CommonItem itemBean, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(itemBean, columnMatrix, classifyMatrix);
    }
}
