/*
 * Column of the catalogue, built from a NetColumnBean plus its list of ClassifyBean groups. The
 * one-argument constructor copies id, name, icons, category code and guide audio from the network
 * bean. The two-argument constructor also stores the groups and totals their items into itemSize.
 */
package com.jalnoren.plugin.packmanager.data;

import com.jalnoren.plugin.packmanager.net.NetColumnBean;

import java.util.List;

public class ColumnBean {

    public String guideAudio;//栏目引导语音text
    private String normalIcon;//未选中图标
    private String selectedIcon;//选中图标
    private String name;
    /**
     * Defaults to "0" and keeps that value when the constructor receives a null NetColumnBean.
     */
    private String id = "0";
    /**
     * Counted only by the two-argument constructor; setContent does not recompute it.
     */
    public int itemSize=0;
    public String columnType;
    public List<ClassifyBean> content;//专场组

    public String getColumnType() {
        return columnType;
    }

    public List<ClassifyBean> getContent() {
        return content;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setContent(List<ClassifyBean> content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public ColumnBean() {
    }

    public ColumnBean(NetColumnBean columnBean) {
        if (columnBean == null) {
            return;
        }
        this.id = columnBean.getColumnID();
        this.name = columnBean.getName();
        this.normalIcon = columnBean.getNormalIcon();
        this.selectedIcon = columnBean.getSelectedIcon();
        this.columnType = columnBean.getCategoryCode();
        this.guideAudio = columnBean.getGuideAudio();
    }

    /**
     * Delegates first so the network fields are copied, then counts the items. For example, groups
     * with 3 and 5 items, plus a null group and a group with a null list, give an itemSize of 8.
     */
    public ColumnBean(NetColumnBean columnBean, List<ClassifyBean> content) {
        this(columnBean);
        this.content = content;
        itemSize = 0;
        if (content == null) return;
        for (ClassifyBean classifyBean : content) {
            if(classifyBean == null) continue;
            if(classifyBean.packInfoList == null) continue;
            itemSize += classifyBean.packInfoList.size();
        }
    }

}
