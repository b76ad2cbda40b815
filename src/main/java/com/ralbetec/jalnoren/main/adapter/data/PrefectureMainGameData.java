/*
 * Item data for a mini game on the classify main page. It wraps the shared game item data and also
 * keeps the ClassifyBean the entry belongs to.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.ClassifyBean;
import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * @desc 分类主页面小游戏数据源
 */
public final class PrefectureMainGameData extends BaseGameData {

    private ClassifyBean classifyBean;

    public PrefectureMainGameData(ClassifyBean classifyBean, CommonItem<?> commonItem, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(commonItem, columnMatrix, classifyMatrix);
        this.classifyBean = classifyBean;
        // Assigned after the super call, so this false replaces whatever value the base
        // constructor left in the inherited flag.
        isShowProgress = false;
    }

    public final ClassifyBean getClassifyBean() {
        return classifyBean;
    }

    public final void setClassifyBean(ClassifyBean classifyBean) {
        this.classifyBean = classifyBean;
    }

}
