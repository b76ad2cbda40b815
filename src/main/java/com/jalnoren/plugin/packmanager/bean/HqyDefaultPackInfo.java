/*
 * Gson model of a default sub-package list: the JSON item array maps to DefaultPackInfoItem
 * entries, each holding app_key, an app_name string map, and md5 and test_md5 strings.
 */
package com.jalnoren.plugin.packmanager.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 描述：幻气云本地默认子包 实体类
 */
public class HqyDefaultPackInfo {

    @SerializedName("item")
    public List<DefaultPackInfoItem> defaultGameInfoItems;

    public static class DefaultPackInfoItem {
        @SerializedName("app_key")
        public String appKey;
        @SerializedName("app_name")
        public Map<String, String> appName;
        @SerializedName("md5")
        public String md5;
        @SerializedName("test_md5")
        public String testMd5;
    }
}
