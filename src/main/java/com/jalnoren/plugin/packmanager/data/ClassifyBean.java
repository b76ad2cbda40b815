/*
 * Holder for one classify group's id, name, images and type codes, plus its packInfoList of items;
 * ColumnBean sums the sizes of these lists into itemSize.
 */
package com.jalnoren.plugin.packmanager.data;

import java.util.List;

public class ClassifyBean {

    public String topicType;//专场的Type
    public String classifyImage;//分类对应的图片地址
    public String classifyId;//分类ID
    public String classifyName;// 分类名称
    public String localReportClassifyName;//该专场的本地埋点Title
    public String descImage;//专场的描述图片（专场logo）
    public int classifyType;//分类类型
    public List<? extends CommonItem> packInfoList;//包信息
    public StyleCustomInfo styleCustomInfo;//样式定制（针对专区）
}
