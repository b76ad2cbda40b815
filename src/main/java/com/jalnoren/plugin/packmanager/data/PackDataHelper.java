/*
 * Converts network pack records into the item beans and PackInfo objects the pack list shows.
 * toBaseItemBean picks a converter by the record's dataCode. Pack and sub-pack records go through
 * toPackItemBean, which first builds a PackInfo with toPackInfo and then adds item fields on top
 * of it. Config, media and album records become CommonItem wrappers of types 1, 2 and 3.
 * getTagType maps the raw mark tag to the numeric tag type that each converter stores, and a
 * second toPackInfo overload builds a PackInfo from a PackBaseNetInfo plus a pool string.
 */
package com.jalnoren.plugin.packmanager.data;

import android.text.TextUtils;

import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.jalnoren.plugin.packmanager.net.NetPackInfo;
import com.jalnoren.plugin.packmanager.net.PackageFun;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.net.data.PackBaseNetInfo;

public class PackDataHelper {

    //根据标签类型，返回标签类型标识符
    private static int getTagType(String tag) {
        // A null or empty tag gives 0. Only the two exact literals below map to 1 and 2, and any
        // other text also gives 0, so a tag with extra spaces counts as no tag.
        if (TextUtils.isEmpty(tag)) {
            return 0;
        }
        if (tag.equals("\u65b0")) {
            return 1;
        } else if (tag.equals("\u70ed")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Returns null when the record or its detail is null, when dataCode matches none of the known
     * codes, or for ConfigData whose detail.dataType is not 1. Both pack codes share one
     * converter.
     */
    public static CommonItem toBaseItemBean(NetPackInfo netInfo) {
        if (netInfo != null && netInfo.detail != null) {
            if (TextUtils.equals(netInfo.dataCode, "PackageData")) {
                return toPackItemBean(netInfo);
            } else if (TextUtils.equals(netInfo.dataCode, "SubPackageData")) {
                return toPackItemBean(netInfo);
            } else if (TextUtils.equals(netInfo.dataCode, "ConfigData")) {
                // Only dataType 1 is a topic pack; other config types drop out of the chain and
                // reach the final return null.
                if (netInfo.detail.dataType == 1) {
                    return toPackTopicsItemBean(netInfo);
                }
            } else if (TextUtils.equals(netInfo.dataCode, "MediaInfo")) {
                return toVideoItemBean(netInfo);
            } else if (TextUtils.equals(netInfo.dataCode, "Media_Album")) {
                return toVideoAlbumBean(netInfo);
            }
        }
        return null;
    }

    /**
     * Needs both the record and its detail, otherwise returns null. The id is packageID turned
     * into text, so 42 becomes the string 42.
     */
    public static PackInfo<PackDetailInfo> toPackInfo(NetPackInfo netPackInfo) {
        if (netPackInfo != null && netPackInfo.detail != null) {
            PackInfo<PackDetailInfo> packInfo = new PackInfo<>();
            NetPackInfo.PackDetail netDetail = netPackInfo.detail;
            packInfo.setName(netPackInfo.getTitle());
            packInfo.setDesc(netPackInfo.detail.subTitle);
            int tagType = getTagType(netPackInfo.markTag);
            boolean needBanner = true;
            // Pack type is fixed at 1 and VIP at false for every record converted here, whatever
            // the server sends.
            packInfo.setPackType(1);
            packInfo.setPayType(netPackInfo.getPayType());
            packInfo.setTagType(tagType);
            packInfo.setHasContent(netPackInfo.detail.hasContent());
            packInfo.setId(netDetail.packageID + "");
            packInfo.setTotalStage(netDetail.stage);
            packInfo.setGuide(netDetail.isGuide());
            // Uses image variant 2, the one the item converters store as the horizontal image.
            packInfo.setImage(netPackInfo.getImage("2"));
            packInfo.setIcon(netPackInfo.getIcon());
            packInfo.setScene(netPackInfo.detail.packageScence);
            packInfo.setVip(false);
            packInfo.setKey(netPackInfo.detail.packageIdent);
            //PackDetailInfo
            PackDetailInfo detailInfo = new PackDetailInfo();
            PackageFun netPackageFun = netPackInfo.detail.packageFun;
            // Whether a banner is needed comes from packageFun when it is present; with no
            // packageFun it defaults to true.
            detailInfo.setNeedBanner(netPackageFun != null ? netPackageFun.checkNeedBanner() : needBanner);
            detailInfo.setPackageID(netPackInfo.detail.packageID);
            packInfo.setDetailInfo(detailInfo);
            return packInfo;
        }
        return null;
    }

    public static PackItemBean toPackItemBean(NetPackInfo netPackInfo) {
        if (netPackInfo == null) {
            return null;
        }
        // The PackInfo is built first because setPackInfo copies its key, image, name, desc and id
        // onto the item. The setters after it then replace title and icon, so the item icon is the
        // record icon rather than PackInfo's variant 2 image.
        PackInfo<PackDetailInfo> packInfo = toPackInfo(netPackInfo);
        if (packInfo == null) {
            return null;
        }
        NetPackInfo.PackDetail netPackDetail = netPackInfo.detail;
        PackItemBean item = new PackItemBean();
        String title = netPackInfo.getTitle();
        String titleAudio = netPackInfo.getTitleAudio();
        String imageH = netPackInfo.getImage("2");
        item.setPackInfo(packInfo);
        item.setTitle(title);
        item.setTitleAudio(titleAudio);
        item.setIcon(netPackInfo.getIcon());
        item.setImage_H(imageH);
        item.setImage_V(netPackInfo.getImage("1"));
        // localReportTitle takes the raw title field, while setTitle above used getTitle().
        item.localReportTitle = netPackInfo.title;
        item.areaDataID = netPackInfo.areaDataID;
        item.showTagType = getTagType(netPackInfo.markTag);
        item.isRewardPage = netPackDetail.isRewardPage();
        item.isTitleAudioSwitch = netPackDetail.isTitleAudioSwitch();
        //subpackage 需要的参数
        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(packInfo.getKey());
        item.originTagValue = netPackInfo.markTag;
        if (localPackInfo != null) {
            localPackInfo.put("KEY_SUBPACKAGE_IMAGE_URL_H", imageH);
            localPackInfo.put("KEY_SUBPACKAGE_NAME", title);
            localPackInfo.put("KEY_SUBPACKAGE_NAME_AUDIO", titleAudio);
        }

        item.itemOrientationType = netPackDetail.getItemOrientationType();
        item.sceneParam = netPackDetail.getSceneParam();
        item.scenePay = netPackDetail.scenePay;

        item.pasterID = netPackDetail.pasterID;
        item.pasterImg = netPackDetail.pasterImg;

        return item;
    }

    /**
     * Relies on netPackInfo and its detail being non-null, which toBaseItemBean checks before
     * calling, and returns null when the detail has no packTopics. The item is type 1, and its
     * detail is the topics object itself, whose image URLs fill the icon and both orientations.
     */
    public static CommonItem<PackTopicsInfo> toPackTopicsItemBean(NetPackInfo netPackInfo) {
        PackTopicsInfo netTopicsInfo = netPackInfo.detail.packTopics;
        if (netTopicsInfo == null) {
            return null;
        }
        CommonItem<PackTopicsInfo> item = new CommonItem<>(1);
        item.setTitle(netPackInfo.getTitle());
        item.setTitleAudio(netPackInfo.getTitleAudio());
        item.setIcon(netTopicsInfo.imgUrl);
        item.setImage_H(netTopicsInfo.picHorizontal);
        item.setImage_V(netTopicsInfo.picVertical);
        item.setDetail(netTopicsInfo);
        return item;
    }

    /**
     * Checks dataCode itself, so a direct call with another record type gives null. Builds a
     * VideoAlbumInfo and wraps it in a type 3 CommonItem.
     */
    public static CommonItem<VideoAlbumInfo> toVideoAlbumBean(NetPackInfo netPackInfo) {
        if (!TextUtils.equals(netPackInfo.dataCode, "Media_Album")) {
            return null;
        }
        NetPackInfo.PackDetail netPackDetail = netPackInfo.detail;
        // Variant 2 serves as the album cover and as the item's horizontal image; variant 1 is the
        // vertical image.
        String iconUrl = netPackInfo.getImage("2");
        VideoAlbumInfo albumInfo = new VideoAlbumInfo();
        albumInfo.title = netPackInfo.detail.albumName;
        albumInfo.titleAudio = netPackInfo.getTitleAudio();
        albumInfo.albumID = netPackInfo.id;
        albumInfo.imageUrl = iconUrl;
        // isComplete is numeric: only 1 marks the album finished, and any other value, 0 included,
        // gives false.
        albumInfo.isCompleted = netPackInfo.detail.isComplete == 1;
        albumInfo.mediaCount = netPackInfo.detail.mediaCount;
        albumInfo.payType = netPackInfo.getPayType();
        albumInfo.tagType = getTagType(netPackInfo.markTag);
        albumInfo.originTagValue = netPackInfo.markTag;

        CommonItem<VideoAlbumInfo> item = new CommonItem<>(3);

        item.setTitle(netPackInfo.getTitle());
        item.areaDataID = netPackInfo.areaDataID;
        item.localReportTitle = netPackInfo.title;
        item.setTitleAudio(netPackInfo.getTitleAudio());
        item.setIcon(netPackInfo.getIcon());
        item.setImage_H(iconUrl);
        item.setImage_V(netPackInfo.getImage("1"));
        item.setDetail(albumInfo);


        if (netPackDetail != null) {
            item.itemOrientationType = netPackDetail.getItemOrientationType();
        }

        return item;

    }

    /**
     * Follows the album converter's pattern for single videos. Only MediaInfo records pass, and
     * the result is a type 2 CommonItem holding a VideoInfo whose id is the record id.
     */
    public static CommonItem<VideoInfo> toVideoItemBean(NetPackInfo netPackInfo) {
        if (!TextUtils.equals(netPackInfo.dataCode, "MediaInfo")) {
            return null;
        }
        NetPackInfo.PackDetail netPackDetail = netPackInfo.detail;
        String iconUrl = netPackInfo.getImage("2");
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.title = netPackInfo.getTitle();
        videoInfo.titleAudio = netPackInfo.getTitleAudio();
        videoInfo.videoID = netPackInfo.id;
        videoInfo.imageUrl = iconUrl;
        videoInfo.payType = netPackInfo.getPayType();
        videoInfo.tagType = getTagType(netPackInfo.markTag);
        videoInfo.originTagValue = netPackInfo.markTag;


        CommonItem<VideoInfo> item = new CommonItem<>(2);
        item.setTitle(netPackInfo.getTitle());
        item.localReportTitle = netPackInfo.title;
        item.areaDataID = netPackInfo.areaDataID;
        item.setTitleAudio(netPackInfo.getTitleAudio());
        item.setIcon(netPackInfo.getIcon());
        item.setImage_H(iconUrl);
        item.setImage_V(netPackInfo.getImage("1"));
        if (netPackDetail != null) {
            item.itemOrientationType = netPackDetail.getItemOrientationType();
        }

        item.setDetail(videoInfo);

        return item;
    }

    /**
     * Builds a PackInfo from base pack data and stores pool as the language. Unlike the
     * NetPackInfo overload, it fixes pay type 1 and hasContent true, and uses the default app icon
     * URL for both icon and image.
     */
    public static PackInfo<PackDetailInfo> toPackInfo(PackBaseNetInfo netPackInfo, String pool) {
        if (netPackInfo == null) {
            return null;
        }
        PackInfo<PackDetailInfo> packInfo = new PackInfo<>();
        packInfo.setId(netPackInfo.packageID);
        packInfo.setKey(netPackInfo.packageIdent);
        packInfo.setName(netPackInfo.title);
        packInfo.setLanguage(pool);
        packInfo.setPayType(1);
        packInfo.setHasContent(true);
        packInfo.setIcon(netPackInfo.appIconDefaultUrl);
        packInfo.setImage(netPackInfo.appIconDefaultUrl);
        packInfo.setScene(netPackInfo.packageScence);
        //PackDetailInfo
        PackDetailInfo detailInfo = new PackDetailInfo();
        PackBaseNetInfo.PackNetConfig netPackageFun = netPackInfo.packageFun;
        // Uses the same banner default as the other overload: true when packageFun is missing,
        // read here through needBanner().
        detailInfo.setNeedBanner(netPackageFun != null ? netPackageFun.needBanner() : true);
        packInfo.setDetailInfo(detailInfo);
        // File size is the pack file plus the language file. Casting the first operand makes the
        // addition run in long, so 2,000,000,000 plus 500,000,000 gives 2,500,000,000 instead of
        // wrapping. Without fileData the size is 0.
        long fileLength = netPackInfo.fileData != null
                ? (long) netPackInfo.fileData.getPackFileSize() + netPackInfo.fileData.getLangFileSize()
                : 0L;
        detailInfo.setFileSize(fileLength);
        return packInfo;
    }
}
