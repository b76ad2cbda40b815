/*
 * Item data for a video on the classify main page: it builds the shared video data from the
 * CommonItem and layout matrices and keeps the ClassifyBean of its entry, which the setter can
 * replace.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import com.jalnoren.plugin.packmanager.data.ClassifyBean;
import com.jalnoren.plugin.packmanager.data.CommonItem;

/**
 * @desc 分类主页面视频数据源
 */
public final class PrefectureMainVideoData extends BaseVideoData {

    private ClassifyBean classifyBean;

    public PrefectureMainVideoData(ClassifyBean classifyBean, CommonItem<?> commonItem, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(commonItem, columnMatrix, classifyMatrix);
        // Unlike the game variant, the inherited progress flag is left as the base constructor
        // sets it.
        this.classifyBean = classifyBean;
    }

    public final ClassifyBean getClassifyBean() {
        return classifyBean;
    }

    public final void setClassifyBean(ClassifyBean classifyBean) {
        this.classifyBean = classifyBean;
    }

}
