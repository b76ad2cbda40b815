/*
 * Holds one page of album media: paging data (index, size, page count, record count, whether a
 * next page exists) plus a list of MediaData. Apart from plain accessors, MediaData has two
 * derived getters. getCoverUrl hides the cover for one screen type, and getPayType turns the price
 * fields into a 0/1/2 pay code. MediaPriceInfo has no accessors and is read only by getPayType.
 */
package com.jalnoren.plugin.videool.bean;

import java.util.List;

public class AlbumVideoItemBean {

    private boolean isNext;
    private int pageCount;
    private int pageIndex;
    private int pageSize;
    private int recordCount;
    /**
     * Returned as stored, with no copy, so it may be null when no list was set.
     */
    private List<MediaData> albumMediaData;

    public List<MediaData> getAlbumMediaData() {
        return albumMediaData;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setAlbumMediaData(List<MediaData> albumMediaData) {
        this.albumMediaData = albumMediaData;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing AlbumVideoItemBean
     * instance.
     */
    public class MediaData {

        private long albumMediaID;
        private int sortIndex;
        private String mediaID;
        private String coverUrl;
        private String name;
        private String subTitle;
        private String lang;
        private float mediaPrice;
        private MediaPriceInfo mediaPriceInfo;
        private long duration;
        private String markTag;
        private int publishType;
        /**
         * Defaults to -1 and has no setter here; any value other than 1 leaves coverUrl visible.
         */
        private int screenType = -1;

        public long getAlbumMediaID() {
            return albumMediaID;
        }

        public void setAlbumMediaID(long albumMediaID) {
            this.albumMediaID = albumMediaID;
        }

        /**
         * Returns an empty string rather than null when screenType is 1, so callers get a non-null
         * "no cover" value in that case.
         */
        public String getCoverUrl() {
            if (screenType == 1) {
                return "";
            }
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getMarkTag() {
            return markTag;
        }

        public void setMarkTag(String markTag) {
            this.markTag = markTag;
        }

        public String getMediaID() {
            return mediaID;
        }

        public void setMediaID(String mediaID) {
            this.mediaID = mediaID;
        }

        /**
         * 当检测到该视频 MediaPriceInfo 为空， 同时，Price大于0时，也为付费视频
         */
        public int getPayType() {
            // Codes match the ones getPayTypeLabel reads: with no price info, a price of 9.9 gives
            // 2 and 0 gives 0. With price info, priceType 1 gives 1, priceType 3 gives 2, and 0 or
            // a negative value gives 0. The priceType 1 check must come before the "> 0" check, or
            // limited-free items would report as paid.
            MediaPriceInfo mediaPriceInfo = this.mediaPriceInfo;
            if (mediaPriceInfo == null) {
                if (mediaPrice > 0) {
                    return 2;
                }
                return 0;
            }
            if (mediaPriceInfo.priceType == 1) {
                return 1;
            }
            if (this.mediaPriceInfo.priceType > 0) {
                return 2;
            } else {
                return 0;
            }
        }


        public float getMediaPrice() {
            return mediaPrice;
        }

        public void setMediaPrice(float mediaPrice) {
            this.mediaPrice = mediaPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPublishType() {
            return publishType;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        /**
         * Its private fields are still readable from getPayType, because Java lets code inside an
         * enclosing class reach a nested class's private members.
         */
        public class MediaPriceInfo {
            private int priceType;
            private float price;
        }
    }
}
