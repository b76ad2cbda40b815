/*
 * Content item data for a topic entry, keeping the PackTopicsInfo read from the item's detail when
 * it is built.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.data.PackTopicsInfo;
import com.ralbetec.jalnoren.main.core.BaseContentItemData;

public class SpecialData extends BaseContentItemData {

    private PackTopicsInfo packTopicsInfo;
    public SpecialData(CommonItem commonItem, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(commonItem, columnMatrix, classifyMatrix);
        // The detail must be a PackTopicsInfo or the cast throws ClassCastException; a null detail
        // is stored as null, and a null commonItem fails here with NullPointerException.
        packTopicsInfo = (PackTopicsInfo) commonItem.getDetail();
    }

    public PackTopicsInfo getPackTopicsInfo() {
        return packTopicsInfo;
    }

    public void setPackTopicsInfo(PackTopicsInfo packTopicsInfo) {
        this.packTopicsInfo = packTopicsInfo;
    }
}
