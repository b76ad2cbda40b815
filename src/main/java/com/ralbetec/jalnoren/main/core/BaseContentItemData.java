/*
 * Item data backed by a CommonItem. It exposes the item's column and classify details as strings
 * that are never null and delegates package key and scene parameter lookup to BBHomeCommonLogic.
 * The column and classify info are taken once in the constructor, and every getter turns a missing
 * info object or an empty value into an empty string.
 */
package com.ralbetec.jalnoren.main.core;

import android.text.TextUtils;

import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.adapter.data.ClassifyMatrix;
import com.ralbetec.jalnoren.main.adapter.data.ColumnMatrix;

/**
 * 拥有内容的Item数据
 */
public abstract class BaseContentItemData extends BaseItemData {

    //业务数据
    public CommonItem itemBean;
    /**
     * These stay null when the constructor gets a null item, and the getters then return an empty
     * string.
     */
    public CommonItem.ColumnInfo mColumnInfo;
    public CommonItem.ClassifyInfo mClassifyInfo;

    /**
     * BaseItemView compares this with the same default text, and treats any other value as a
     * non-home item whose exposure ignores list scrolling.
     */
    private String from = "首页";//数据来源


    public BaseContentItemData(CommonItem itemBean, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(columnMatrix, classifyMatrix);
        this.itemBean = itemBean;
        if (itemBean != null) {
            this.mColumnInfo = itemBean.getColumnInfo();
            this.mClassifyInfo = itemBean.getClassifyInfo();
        }
    }


    /**
     * @return 分类id
     */
    public String getClassifyId() {
        if (mClassifyInfo == null) {
            return "";
        }
        String classifyID = mClassifyInfo.classifyID;
        if (TextUtils.isEmpty(classifyID)) {
            classifyID = "";
        }
        return classifyID;
    }

    /**
     * @return 分类名称
     */
    public String getClassifyName() {
        // Returns the display name, not the local-report name.
        return getClassifyName(false);
    }

    /**
     * @return 栏目id
     */
    public String getColumnId() {
        if (mColumnInfo == null) {
            return "";
        }
        String columnID = mColumnInfo.columnID;
        if (TextUtils.isEmpty(columnID)) {
            columnID = "";
        }
        return columnID;
    }

    /**
     * @return 栏目名称
     */
    public String getColumnName() {
        if (mColumnInfo == null) {
            return "";
        }
        String columnName = mColumnInfo.columnName;
        if (TextUtils.isEmpty(columnName)) {
            columnName = "";
        }
        return columnName;
    }

    /**
     * @return 栏目type
     */
    public String getColumnType() {
        if (mColumnInfo == null) {
            return "";
        }
        String columnType = mColumnInfo.columnType;
        if (TextUtils.isEmpty(columnType)) {
            columnType = "";
        }
        return columnType;
    }

    public String getFrom() {
        return from;
    }

    public CommonItem getItemBean() {
        return itemBean;
    }

    /**
     * @return 包key值
     */
    public String getPackageKey() {
        // Resolved from the current itemBean, so unlike the column and classify getters it follows
        // setItemBean.
        return BBHomeCommonLogic.INSTANCE.getPackageKey(itemBean);
    }

    /**
     * @return sceneParam
     */
    public String getSceneParam() {
        return BBHomeCommonLogic.INSTANCE.getSceneParam(itemBean);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Replaces only itemBean; mColumnInfo and mClassifyInfo keep the values taken in the
     * constructor.
     */
    public void setItemBean(CommonItem itemBean) {
        this.itemBean = itemBean;
    }

    /**
     * 获取分类名称
     *
     * @param isLocalReport 上报中文类型分类名称时需传递
     * @return String 分类名称
     */
    public String getClassifyName(boolean isLocalReport) {
        if (mClassifyInfo == null) {
            return "";
        }
        String classifyName = mClassifyInfo.classifyName;
        // When true, the local-report name replaces the display name with no fallback. A set
        // classifyName with a null localReportClassifyName therefore yields an empty string.
        if (isLocalReport) {
            classifyName = mClassifyInfo.localReportClassifyName;
        }
        if (TextUtils.isEmpty(classifyName)) {
            classifyName = "";
        }
        return classifyName;
    }
}
