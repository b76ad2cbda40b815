/*
 * Holds one page of material entries: a list of MaterialsData, a total record count and whether a
 * next page exists. Unlike AlbumVideoItemBean, it has no page index, size or count. Every member
 * is a plain getter or setter, and nothing is derived.
 */
package com.jalnoren.plugin.videool.bean;

import java.util.List;

public class ZTVideoTagBean {

    private boolean isNext;
    private int recordCount;
    /**
     * Returned as stored, with no copy, and may be null if never set.
     */
    private List<MaterialsData> materialsData;

    public List<ZTVideoTagBean.MaterialsData> getMaterialsData() {
        return materialsData;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setMaterialsData(List<ZTVideoTagBean.MaterialsData> materialsData) {
        this.materialsData = materialsData;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing ZTVideoTagBean.
     */
    public class MaterialsData {

        private String dataCode;
        /**
         * Two separate identifiers: id is a String and materialsDataID is an int, and nothing here
         * links them.
         */
        private String id;
        private String markTag;
        private int materialsDataID;
        private String picUrl;
        /**
         * Kept as a String, unlike the int sortIndex in AlbumVideoItemBean.MediaData. Sorting on
         * it as text puts "10" before "9", so it must be parsed first if numeric order is needed.
         */
        private String sortIndex;
        private String title;

        public String getDataCode() {
            return dataCode;
        }

        public String getId() {
            return id;
        }

        public String getMarkTag() {
            return markTag;
        }

        public int getMaterialsDataID() {
            return materialsDataID;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSortIndex() {
            return sortIndex;
        }

        public String getTitle() {
            return title;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMarkTag(String markTag) {
            this.markTag = markTag;
        }

        public void setMaterialsDataID(int materialsDataID) {
            this.materialsDataID = materialsDataID;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setSortIndex(String sortIndex) {
            this.sortIndex = sortIndex;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
