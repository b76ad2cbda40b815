/*
 * One list entry tagged by an int itemType, with an optional detail of type T and shared display
 * data such as icon, title, title audio, images and description. ClassifyInfo, ColumnInfo and
 * IndexInfo are attached only through setters after construction, so they stay null until a caller
 * sets them. Public poster and title-cache fields sit beside package-private ones that are reached
 * through getters and setters.
 */
package com.jalnoren.plugin.packmanager.data;

import java.io.Serializable;

/**
 * T is unbounded; getDetail returns whatever setDetail stored, and null by default.
 */
public class CommonItem<T> {

    public String areaDataID;//海报数据id，用于海报上报
    public String pasterID;//海报贴图id
    public String pasterImg;

    /**
     * title_h贴图本地缓存的图片地址
     */
    public String titleImageLocalPath;

    /**
     * title_h贴图本地缓存的音频地址
     */
    public String titleAudioLocalPath;

    /**
     * 本地上报title_h贴图和S_title_h贴图所属子包名称，用于关联点击事件与子包点击事件的关系
     */
    public String localReportTitle;

    /**
     * 用于标识横竖屏
     */
    public String itemOrientationType;

    /**
     * Assigned only through setItemType, which the constructor calls, so every instance starts
     * with the type it was created with; no check limits the value.
     */
    int itemType;//项类型 区分是否是子包（课程子包和奖励页子包） 或者是 专场体查表跳转图标
    /**
     * 课程子包信息
     */
    T detail;
    /**
     * 专场信息
     */
    ClassifyInfo classifyInfo;
    /**
     * 栏目信息
     */
    ColumnInfo columnInfo;
    /**
     * 实例信息
     */
    IndexInfo indexInfo;

    String icon;//未选中图标
    String id;
    String title;
    String titleAudio;//点击播放音频

    //1:1图
    String image_H;

    //封面16:9
    String image_V;

    //描述
    String desc;

    /**
     * No other field is set here, so strings and attached info objects start as null.
     */
    public CommonItem(int type) {
        setItemType(type);
    }

    public ClassifyInfo getClassifyInfo() {
        return classifyInfo;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public String getDesc() {
        return desc;
    }

    public T getDetail() {
        return detail;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImage_H() {
        return image_H;
    }

    public String getImage_V() {
        return image_V;
    }

    public IndexInfo getIndexInfo() {
        return indexInfo;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAudio() {
        return titleAudio;
    }

    /**
     * 需要手动使用
     *
     * @param classifyInfo
     */
    public void setClassifyInfo(ClassifyInfo classifyInfo) {
        this.classifyInfo = classifyInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_H(String image_H) {
        this.image_H = image_H;
    }

    public void setImage_V(String image_V) {
        this.image_V = image_V;
    }

    public void setIndexInfo(IndexInfo indexInfo) {
        this.indexInfo = indexInfo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleAudio(String titleAudio) {
        this.titleAudio = titleAudio;
    }

    /**
     * Three caller-supplied positions of an item: overall, within its classify and within its
     * column. The fields are public and stay mutable after construction.
     */
    public static class IndexInfo {
        public int index;//在所有数据的位置
        public int indexInClassify;//在专场中的位置
        public int indexInColumn;//在栏目中的位置

        public IndexInfo(int index, int indexInClassify, int indexInColumn) {
            this.index = index;
            this.indexInClassify = indexInClassify;
            this.indexInColumn = indexInColumn;
        }
    }

    /**
     * Carries the same five values that ClassifyBean holds for its group (id, name, local report
     * title, classifyType and topicType), in constructor argument order.
     */
    public static class ClassifyInfo {
        public String classifyID;//专场ID
        public String classifyName;//专场名称
        public String localReportClassifyName;//该专场的本地埋点Title
        public int classifyType;//专场类型
        public String topicType;//专场的Type

        public ClassifyInfo() {
        }

        public ClassifyInfo(String classifyID, String classifyName, String localReportClassifyName, int classifyType, String topicType) {
            this.classifyID = classifyID;
            this.classifyName = classifyName;
            this.localReportClassifyName = localReportClassifyName;
            this.classifyType = classifyType;
            this.topicType = topicType;
        }
    }

    /**
     * Unlike the other nested holders, this one implements Serializable, so Java serialization can
     * write it together with its three string fields.
     */
    public static class ColumnInfo implements Serializable {
        public String columnID;
        public String columnName;
        public String columnType;

        public ColumnInfo() {
        }

        /**
         * Argument order is id, name, then type; because all three are strings, swapping two of
         * them still compiles.
         */
        public ColumnInfo(String columnID, String columnName, String columnType) {
            this.columnID = columnID;
            this.columnName = columnName;
            this.columnType = columnType;
        }
    }

}
