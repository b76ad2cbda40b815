/*
 * Gson model of one home-page area: an id, a name, a type code and its package items. Its optional
 * style data is preferred by the getters over the plain fields for the title, the layout type and
 * the icon.
 */
package com.jalnoren.plugin.packmanager.net;

import android.text.TextUtils;

import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NetClassifyBean implements Serializable {

    @SerializedName("areaID")
    public String classifyId;

    @SerializedName("areaName")
    public String areaName;

    /**
     * 分类类型，例如行业分包的 Package
     */
    @SerializedName("moduleCode")
    public String topicType = "Package";


    @SerializedName("data")
    public List<NetPackInfo> packItemList;


    public Style style;


    /**
     * 分类名称
     */
    public String getClassifyName() {
        // A present style wins even when its headerTitle is null.
        return style == null ? areaName : style.headerTitle;
    }

    /**
     * 分类类型
     */
    public int getClassifyType() {

        return style == null || style.fieldData == null ? 0 : style.fieldData.showStyleType;
    }

    /**
     * 获取icon
     */
    public String getIcon() {
        return style == null ? "" : style.headerIco;
    }


    /**
     * 默认分类数据
     */
    public boolean isDefaultData() {
        // Fixed to false; the two resource-id getters below likewise return 0.
        return false;
    }

    /**
     * 获取本地上报分类名称
     */
    public String getLocalReportClassifyName() {
        // Reports use areaName directly and ignore any style headerTitle.
        return areaName;
    }

    /**
     * 获取分类图片资源ID
     */

    public int getImageResourceId() {
        return 0;
    }

    /**
     * 获取分类特殊图片资源ID
     */
    public int getSpecialImageResourceId() {
        return 0;
    }


    public static class Style {
        public String headerTitle;
        public String areaStyleID;
        public String headerIco;
        public String layout;
        public String moreColumn;
        public StyleCustomData fieldData;
        public String rollType;
        public String headerShow;

        public String headerMore;
        public String headerMoreID;
        public String headerMoreTag;
        public String readCount;

    }

    public static class StyleCustomData {
        private String bgImg;

        /**
         * 动态bg
         */
        private String dynamicBgImg;

        public String getBgImg() {
            // While HomePackManager.isNeedLimitMemoryUsage is set, the static bgImg is used;
            // otherwise dynamicBgImg wins unless it is null or empty.
            if (HomePackManager.isNeedLimitMemoryUsage) {
                return bgImg;
            } else if (TextUtils.isEmpty(dynamicBgImg)) {
                return bgImg;
            } else {
                return dynamicBgImg;
            }
        }

        public String titleImg;
        public String mainTitleImg;

        /**
         * 样式类型
         */
        public int showStyleType;

        /**
         * 滚动时2级的背景图
         */
        public String trailEntryImg;

        /**
         * 滚动时顶部的背景图
         */
        public List<TrailImgsData> trailImgs;
    }


    public static class TrailImgsData {
        public String sortNum;
        public String img;

    }

}
