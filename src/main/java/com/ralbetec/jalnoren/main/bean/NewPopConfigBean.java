/*
 * Gson-mapped popup config with a title image and a list of packages, each naming a package
 * together with its icon and sort value.
 */
package com.ralbetec.jalnoren.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewPopConfigBean {

    /**
     * SerializedName pins the JSON keys, so renaming these fields does not change the wire format.
     */
    @SerializedName("packageList")
    private List<Item> packageList;
    @SerializedName("title_img")
    private String title_img;

    public List<Item> getPackageList() {
        return packageList;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setPackageList(List<Item> packageList) {
        this.packageList = packageList;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public class Item {

        @SerializedName("packName")
        private String packName;
        /**
         * This is a primitive int, so a missing key leaves it at 0.
         */
        @SerializedName("sort")
        private int sort;
        @SerializedName("icon")
        private String icon;

        public String getIcon() {
            return icon;
        }

        public String getPackName() {
            return packName;
        }

        public int getSort() {
            return sort;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
