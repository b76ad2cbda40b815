/*
 * Home list data for a video or a video album, chosen by the runtime type of the item's detail.
 * The constructor sets at most one of the two, though the setters can set both. Getters check the
 * video first, then the album, and fall back to "", 0 or false. payType drives the lock flags: 3
 * counts as locked, and 2 as free try, which still counts as free.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import android.text.TextUtils;

import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.data.VideoAlbumInfo;
import com.jalnoren.plugin.packmanager.data.VideoInfo;
import com.ralbetec.jalnoren.main.core.BaseContentItemData;

public class BaseVideoData extends BaseContentItemData {
    private boolean showTag = true;
    private boolean showNewHot = true;
    private int itemType;
    private VideoInfo videoInfo;
    private VideoAlbumInfo videoAlbumInfo;

    public BaseVideoData(CommonItem itemBean, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(itemBean, columnMatrix, classifyMatrix);
        // itemBean must be non-null here; a detail of any other type leaves both fields null.
        Object detail = itemBean.getDetail();
        if (detail != null) {
            if (detail instanceof VideoInfo) {
                this.videoInfo = (VideoInfo) detail;
            } else if (detail instanceof VideoAlbumInfo) {
                this.videoAlbumInfo = (VideoAlbumInfo) detail;
            }
        }
    }

    public String getAlbumID() {
        if (videoAlbumInfo == null) {
            return "";
        }
        return videoAlbumInfo.albumID;
    }

    @Override
    public String getClassifyName() {
        CommonItem itemBean = getItemBean();
        if (itemBean == null || itemBean.getClassifyInfo() == null) {
            return "";
        }
        return itemBean.getClassifyInfo().classifyName;
    }

    public int getClassifyType() {
        CommonItem itemBean = getItemBean();
        if (itemBean == null || itemBean.getClassifyInfo() == null) {
            return 0;
        }
        return itemBean.getClassifyInfo().classifyType;
    }

    public String getDesc() {
        return "";
    }

    public String getLocalReportTitle() {
        if (itemBean == null) {
            return "";
        }
        return itemBean.localReportTitle;
    }

    public String getOriginTagType() {
        if (videoInfo != null) {
            return videoInfo.originTagValue;
        } else if (videoAlbumInfo != null) {
            return videoAlbumInfo.originTagValue;
        }
        return "";
    }

    public String getPackKey() {
        if (videoInfo != null) {
            // Key is prefixed by kind, e.g. videoID "42" gives "Video_42" and albumID "7" gives
            // "VideoAlbum_7".
            return "Video_" + videoInfo.videoID;
        } else if (videoAlbumInfo != null) {
            return "VideoAlbum_" + videoAlbumInfo.albumID;
        }
        return "";
    }


    public int getTagType() {
        if (videoInfo != null) {
            return videoInfo.tagType;
        } else if (videoAlbumInfo != null) {
            return videoAlbumInfo.tagType;
        }
        return 0;
    }

    public String getTitle() {
        CommonItem itemBean = getItemBean();
        if (itemBean == null) {
            return "";
        }
        return itemBean.getTitle();
    }

    public String getTitleAudio() {
        CommonItem itemBean = getItemBean();
        if (itemBean == null) {
            return "";
        }
        return itemBean.getTitleAudio();
    }

    public VideoAlbumInfo getVideoAlbumInfo() {
        return videoAlbumInfo;
    }

    public String getVideoID() {
        if (videoInfo == null) {
            return "";
        }
        return videoInfo.videoID;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getVideoOrAlbumID() {
        String albumID = getAlbumID();
        // The album id takes precedence; the video id is used only when the album id is null or
        // empty.
        if (!TextUtils.isEmpty(albumID)) {
            return albumID;
        }
        return getVideoID();
    }

    public boolean isFree() {
        // Only payType 3 counts as not free, so types 1 and 2 are both free. When a video is
        // present but has type 3, the album is still consulted.
        if (videoInfo != null && videoInfo.payType != 3) {
            return true;
        } else if (videoAlbumInfo != null && videoAlbumInfo.payType != 3) {
            return true;
        }
        return false;
    }

    public boolean isFreeTry() {
        if (videoInfo != null && videoInfo.payType == 2) {
            return true;
        } else if (videoAlbumInfo != null && videoAlbumInfo.payType == 2) {
            return true;
        }
        return false;
    }

    public boolean isShowNewHot() {
        return showNewHot;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public void setShowNewHot(boolean showNewHot) {
        this.showNewHot = showNewHot;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public void setVideoAlbumInfo(VideoAlbumInfo videoAlbumInfo) {
        this.videoAlbumInfo = videoAlbumInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public boolean showVipIcon() {
        // Paid items always show the icon, free ones only when free try: payType 3 gives true, 2
        // gives true, 1 gives false, and no detail gives false.
        if (videoInfo != null || videoAlbumInfo != null) {
            if (!isFree()) {
                return true;
            } else {
                return isFreeTry();
            }
        }
        return false;
    }
}
