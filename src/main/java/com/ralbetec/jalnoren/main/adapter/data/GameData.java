/*
 * Single game item data; it behaves exactly like BaseGameData.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * 单游戏项的数据内容。
 */
public class GameData extends BaseGameData {

    public GameData(CommonItem itemBean, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(itemBean, columnMatrix, classifyMatrix);
    }

}
