/*
 * Gson model of one home column: its id, name and icons, plus an optional style whose non-empty
 * title and icons override the plain fields. The dataValue string holds a JSON object that is
 * parsed on each request for categoryCode or guideAudio.
 */
package com.jalnoren.plugin.packmanager.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class NetColumnBean {
    @SerializedName("columnID")
    private String columnID;
    @SerializedName("columnName")
    private String name;
    @SerializedName("normalIco")
    private String normalIcon;
    /**
     * The JSON key is spelled "activelIco", matching Style.activelIco.
     */
    @SerializedName("activelIco")
    private String selectedIcon;

    @SerializedName("dataValue")
    public String columnType;

    @SerializedName("pageInfo")
    public PageInfo pageInfo;
    @SerializedName("style")
    public Style style;


    public String getColumnID() {
        // A null or empty id reads as "0".
        return TextUtils.isEmpty(columnID) ? "0" : columnID;
    }

    public String getName() {
        // The style value wins only when style exists and the value is non-empty; an empty style
        // title falls back to columnName.
        return style != null && !TextUtils.isEmpty(style.title) ? style.title : name;
    }

    public String getNormalIcon() {
        return style != null && !TextUtils.isEmpty(style.normalIco) ? style.normalIco : normalIcon;
    }

    public String getSelectedIcon() {
        return style != null && !TextUtils.isEmpty(style.activelIco) ? style.activelIco : selectedIcon;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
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


    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }


    /**
     * 获取categoryCode
     */
    public String getCategoryCode() {
        try {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Parses columnType again on every call. Example: {"categoryCode":"A1"} returns "A1",
            // and valid JSON without that key returns null. A parse failure, or a null map that
            // makes get throw, returns "Empty".
            Map<String, String> maps = JsonUtil.fromJson(columnType, type);
            return maps.get("categoryCode");
        } catch (Exception e) {
            e.printStackTrace();
            return "Empty";
        }
    }

    public String getColumnType() {
        return columnType;
    }

    public String getGuideAudio() {
        try {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Same parsing as getCategoryCode, but any failure returns "" instead of "Empty".
            Map<String, String> maps = JsonUtil.fromJson(columnType, type);
            return maps.get("guideAudio");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Server style block; getName and the two icon getters take title, normalIco and activelIco
     * from it when those are non-empty.
     */
    public static class Style {
        public String title;
        public String styleName;
        public int layoutColumn;
        public String normalIco;
        public String activelIco;
        public String columnStyleID;
        public int showType;
    }
}
