/*
 * Vertical single game item data; its behaviour is identical to BaseGameData.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * 单游戏竖版项的数据内容。
 */
public class GameVerticalData extends BaseGameData {

    public GameVerticalData(CommonItem itemBean, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(itemBean, columnMatrix, classifyMatrix);
    }

}
