/*
 * Holds one server item of pack, video or album data and turns its raw fields into display values.
 * The dataCode string decides which rules apply: getImage, getTitle and getPayType each compare it
 * against the DataCode constants and then read the nested PackDetail, whose PriceInfo drives the
 * paid state. Image choice also reads the static HomePackManager.isNeedLimitMemoryUsage flag on
 * every call, so the same item can return a different URL after that flag changes elsewhere. Most
 * lookups walk several URL fields in a fixed order and end in an empty string when none is set.
 */
package com.jalnoren.plugin.packmanager.net;

import android.text.TextUtils;

import com.jalnoren.plugin.packmanager.data.PackTopicsInfo;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.jalnoren.utils.BBCommonHelp;
import com.google.gson.annotations.SerializedName;

/**
 * Des:包外打包数据
 */
public class NetPackInfo {
    public static final int DATA_TYPE_PACK = 0;
    public static final int DATA_TYPE_PACK_TOPICS = 1;

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "title")
    public String title;

    private String picUrl;

    @SerializedName(value = "fieldData")
    public PackDetail detail;

    @SerializedName(value = "markTag")
    public String markTag;

    public String areaDataID;   //区域ID
    public String dataCode;     //数据类型(ConfigData：数据为配置，用于存放一些角标及其他基础数据，版本更新后缓存可清空。PageData:页面数据，用于存放焦点图，橱窗等，按照PageID缓存。PackageData：包数据，外拆谷歌包。SubPackageData：子包数据，外拆的其他分包。MediaInfo：视频)


    /**
     * Values expected in dataCode. Every check uses TextUtils.equals, so matching is exact and
     * case-sensitive, and any other code falls through to the item's own title and to pay type 1.
     */
    public interface DataCode {
        String ConfigData = "ConfigData";
        String Package = "PackageData";
        String SubPackageData = "SubPackageData";
        String Video = "MediaInfo";
        String VideoAlbum = "Media_Album";
    }

    /**
     * Returns the top-level picUrl as stored, which may be null; it is separate from the private
     * picUrl inside PackDetail.
     */
    public String getIcon() {
        return picUrl;
    }

    /**
     * Picks a cover URL for orientation "1" (vertical) or "2" (horizontal). Any other value, a
     * null or empty one, an unmatched dataCode or a missing detail gives "". For packages,
     * sub-packages and albums it walks a fixed fallback list; in memory-limited mode only the
     * default and plain pictures are tried, and the full and dynamic images are skipped.
     */
    public String getImage(String orientation) {
        if (TextUtils.isEmpty(orientation)) {
            return "";
        }

        switch (orientation) {
            case "1":
                // Example: with the limit flag off, verticalUrl empty and verticalDefaultUrl set,
                // the default URL is returned before dynamicPicVertical or picVertical are looked
                // at.
                if ((TextUtils.equals(dataCode, DataCode.Package)
                        || TextUtils.equals(dataCode, DataCode.SubPackageData)
                        || TextUtils.equals(dataCode, DataCode.VideoAlbum))) {
                    if (detail == null) {
                        return "";
                    }
                    if (HomePackManager.isNeedLimitMemoryUsage) {
                        if (!TextUtils.isEmpty(detail.verticalDefaultUrl)) {
                            return detail.verticalDefaultUrl;
                        }

                        if (!TextUtils.isEmpty(detail.picVertical)) {
                            return detail.picVertical;
                        }
                    } else {
                        if (!TextUtils.isEmpty(detail.verticalUrl)) {
                            return detail.verticalUrl;
                        }

                        if (!TextUtils.isEmpty(detail.verticalDefaultUrl)) {
                            return detail.verticalDefaultUrl;
                        }

                        if (!TextUtils.isEmpty(detail.dynamicPicVertical)) {
                            return detail.dynamicPicVertical;
                        }

                        if (!TextUtils.isEmpty(detail.picVertical)) {
                            return detail.picVertical;
                        }

                    }
                } else if (TextUtils.equals(dataCode, DataCode.Video)) {
                    if (detail == null) {
                        return "";
                    }
                    // Videos try the server cover first. getBaseCoverUrl returns coverUrl only
                    // when its screenType matches this orientation, so a cover marked horizontal
                    // gives "" here and the code moves on to the dynamic and plain pictures.
                    String cover = detail.getBaseCoverUrl(orientation);
                    if (!TextUtils.isEmpty(cover)) {
                        return cover;
                    }
                    // The animated picture is skipped while memory use is limited, which leaves
                    // picVertical as the only remaining choice.
                    if (!HomePackManager.isNeedLimitMemoryUsage) {
                        if (!TextUtils.isEmpty(detail.dynamicPicVertical)) {
                            return detail.dynamicPicVertical;
                        }
                    }

                    if (!TextUtils.isEmpty(detail.picVertical)) {
                        return detail.picVertical;
                    }

                }
                // Reaching break means no candidate was non-empty, so control ends at the final
                // return of "".
                break;
            case "2":
                // Mirrors the vertical case with the horizontal fields, in the same priority order
                // and with the same memory-limited shortcut.
                if ((TextUtils.equals(dataCode, DataCode.Package)
                        || TextUtils.equals(dataCode, DataCode.SubPackageData)
                        || TextUtils.equals(dataCode, DataCode.VideoAlbum))) {
                    if (detail == null) {
                        return "";
                    }

                    if (HomePackManager.isNeedLimitMemoryUsage) {
                        if (!TextUtils.isEmpty(detail.horizontalDefaultUrl)) {
                            return detail.horizontalDefaultUrl;
                        }

                        if (!TextUtils.isEmpty(detail.picHorizontal)) {
                            return detail.picHorizontal;
                        }

                    } else {
                        if (!TextUtils.isEmpty(detail.horizontalUrl)) {
                            return detail.horizontalUrl;
                        }

                        if (!TextUtils.isEmpty(detail.horizontalDefaultUrl)) {
                            return detail.horizontalDefaultUrl;
                        }

                        if (!TextUtils.isEmpty(detail.dynamicPicHorizontal)) {
                            return detail.dynamicPicHorizontal;
                        }

                        if (!TextUtils.isEmpty(detail.picHorizontal)) {
                            return detail.picHorizontal;
                        }
                    }

                } else if (TextUtils.equals(dataCode, DataCode.Video)) {
                    if (detail == null) {
                        return "";
                    }
                    String cover = detail.getBaseCoverUrl(orientation);
                    if (!TextUtils.isEmpty(cover)) {
                        return cover;
                    }
                    if (!HomePackManager.isNeedLimitMemoryUsage) {
                        if (!TextUtils.isEmpty(detail.dynamicPicHorizontal)) {
                            return detail.dynamicPicHorizontal;
                        }
                    }

                    if (!TextUtils.isEmpty(detail.picHorizontal)) {
                        return detail.picHorizontal;
                    }
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Packages and sub-packages return detail.title as is. Videos and albums prefer detail.name,
     * then detail.albumName; if both are empty, or the code is anything else, the item's own title
     * is used, and "" when that is empty too. Media_Album is grouped with videos here but with
     * packages in getImage.
     */
    public String getTitle() {
        if (TextUtils.equals(dataCode, DataCode.Package)
                || TextUtils.equals(dataCode, DataCode.SubPackageData)) {
            return detail.title;
        } else if (TextUtils.equals(dataCode, DataCode.Video)
                || TextUtils.equals(dataCode, DataCode.VideoAlbum)) {
            if (detail == null) {
                return "";
            }
            if (!TextUtils.isEmpty(detail.name)) {
                return detail.name;
            }
            if (!TextUtils.isEmpty(detail.albumName)) {
                return detail.albumName;
            }
        }

        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "";
    }

    /**
     * 获取包标识
     */
    public String getPackName() {
        // Returns null, not "", when detail is missing, so callers must handle a null pack
        // identifier.
        if (detail == null) {
            return null;
        }

        return detail.packageIdent;
    }

    /**
     * 付费状态（1：免费，2:免费试用、3：内购解锁）
     */
    public int getPayType() {
        if (detail == null) {
            return 1;
        }
        if (TextUtils.equals(dataCode, DataCode.Package)
                || TextUtils.equals(dataCode, DataCode.SubPackageData)) {
            if (detail.isCharged()) {
                return 3;
            } else if (detail.isFreeTry()) {
                return 2;
            } else if (detail.isFree()) {
                return 1;
            } else {
                return 1;
            }
        }

        if (!TextUtils.equals(dataCode, DataCode.Video)
                && !TextUtils.equals(dataCode, DataCode.VideoAlbum)) {
            return 1;
        }

        // Videos and albums without priceInfo fall back to the detail.price string: "9.9" parses
        // to 9.9 and gives 3, while null, "" or non-numeric text throws, is caught, leaves price
        // at 0 and gives 1.
        if (detail.priceInfo == null) {
            double price = 0;
            try {
                price = Double.parseDouble(detail.price);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            if (price > 0) {
                return 3;
            } else {
                return 1;
            }
        } else {
            if (detail.isCharged()) {
                return 3;
            } else if (detail.isFreeTry()) {
                return 2;
            } else if (detail.isFree()) {
                return 1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Returns null rather than "" when titleAudioUrl is empty; titleAudioSwitch is not consulted
     * here.
     */
    public String getTitleAudio() {
        if (!TextUtils.isEmpty(detail.titleAudioUrl)) {
            return detail.titleAudioUrl;
        }
        return null;
    }

    /**
     * Detail object bound from the server's fieldData key. Its private fields are still read
     * directly by the enclosing NetPackInfo, as Java allows for inner classes.
     */
    public class PackDetail {

        private String picUrl;
        private String picHorizontal;
        private String picVertical;

        public int packageID;

        public String packageIdent;




        public int isContent;  //在线内容包
        public int isInside;   //是否内置&免费
        public int isGuide;    //指引图
        public int dataType;
        public int androidMinGEVerID;
        /**
         * Server key stickerID is bound to pasterID, and stickerImg to pasterImg below.
         */
        @SerializedName(value = "stickerID")
        public String pasterID;
        @SerializedName(value = "stickerImg")
        public String pasterImg = "";

        private String title;


        public String categoryID;
        private String name;

        public String subTitle;
        public String albumName;
        public String markTag;
        public String lang;//0-中文，1-英文
        public int isComplete;//0-不完整，1-完整
        public String packageScence;//场景参数
        public int stage;//0-安装包，1-kids包

        private String coverUrl;//主题封面Url
        @SerializedName(value = "screenType")
        private String baseCoverScreenType;//主题封面Url类型 0：横版 1：竖版
        private String verticalUrl;
        private String verticalDefaultUrl;
        private String horizontalUrl;
        private String horizontalDefaultUrl;
        private String dynamicPicVertical;
        private String dynamicPicHorizontal;
        private String appIconUrl;
        private String appIconDefaultUrl;
        private String isRewardPage;//是否请求激励页面，0:请求，1：禁止（为空默认请求）
        @SerializedName(value = "setType")
        private String itemOrientationType;//条目方向类型：1：竖版，2：横版 （设置类型）
        private String sceneParam;//场景参数

        public String price;
        public String scenePay = "0";

        private String titleAudioSwitch;
        public String titleAudioUrl;


        public int mediaCount;

        public PriceInfo priceInfo;
        public PackageFun packageFun;
        public PackTopicsInfo packTopics;


        //是否请求激励页面，默认请求
        public boolean isRewardPage() {
            // A null or empty value counts as on; any other string is handed to
            // BBCommonHelp.mapSwitchBoolean.
            if (TextUtils.isEmpty(isRewardPage)) {
                return true;
            }
            return BBCommonHelp.INSTANCE.mapSwitchBoolean(isRewardPage);
        }

        /**
         * 获取内容包类型封面Url
         *
         * @param orientation 要获取的类型 1：竖版 2：横版
         */
        public String getBaseCoverUrl(String orientation) {
            // Example: screenType "0" with orientation "2" returns coverUrl; screenType "0" with
            // "1", or an empty screenType, returns "". The result can still be null when coverUrl
            // itself is unset.
            if (TextUtils.isEmpty(baseCoverScreenType)) {
                return "";
            }
            if (TextUtils.equals("2", orientation)) {
                if (TextUtils.equals(baseCoverScreenType, "0")) {
                    return coverUrl;
                }
            } else if (TextUtils.equals("1", orientation)) {
                if (TextUtils.equals(baseCoverScreenType, "1")) {
                    return coverUrl;
                }
            }
            return "";
        }

        //获取条目图片方向类型
        public String getItemOrientationType() {
            // Turns a null value into "" so callers can compare without a null check.
            if (TextUtils.isEmpty(itemOrientationType)) {
                return "";
            }
            return itemOrientationType;
        }

        //获取场景参数
        public String getSceneParam() {
            // Reads packageScence, not the separate sceneParam field.
            if (TextUtils.isEmpty(packageScence)) {
                return "";
            }
            return packageScence;
        }

        //0-安装包，1-kids包
        public int getStage() {
            return stage;
        }


        //是否在线内容包
        public boolean hasContent() {
            // Only the exact value 1 counts as true; 0 or any other number is false. isGuide and
            // isInside follow the same rule.
            if (isContent == 1) {
                return true;
            }
            return false;
        }

        //是否有指引图
        public boolean isGuide() {
            if (isGuide == 1) {
                return true;
            }
            return false;
        }

        //是否在游戏内置
        public boolean isInside() {
            if (isInside == 1) {
                return true;
            }
            return false;
        }

        //是否免费
        public boolean isFree() {
            // No priceInfo means free; isCharged and isFreeTry treat the same case as false, so
            // all three agree on an unpriced item.
            if (priceInfo == null) {
                return true;
            }
            return priceInfo.isFree();
        }

        //是否是需要购买的
        public boolean isCharged() {
            if (priceInfo == null) {
                return false;
            }
            return priceInfo.isCharged();
        }

        public boolean isFreeTry() {
            if (priceInfo == null) {
                return false;
            }
            return priceInfo.isFreeTry();
        }

        /**
         * Same default as isRewardPage: a missing switch counts as on.
         */
        public boolean isTitleAudioSwitch() {
            if (TextUtils.isEmpty(titleAudioSwitch)) {
                return true;
            }
            return BBCommonHelp.INSTANCE.mapSwitchBoolean(titleAudioSwitch);
        }

    }

    /**
     * Price rules: priceType 1 marks a free trial and also counts as free; otherwise a price above
     * zero means charged and exactly zero means free.
     */
    public class PriceInfo {
        public int priceType;//付费类型（0:需要购买，1：免费试用）
        public double price;
        public int priceID;

        //是否需要购买
        public boolean isCharged() {
            // Example: price 6.0 with priceType 0 gives true; the same price with priceType 1
            // gives false, since a trial is not charged.
            if (price > 0 && priceType != 1) {
                return true;
            }
            return false;
        }

        public boolean isFreeTry() {
            if (priceType == 1) {
                return true;
            }
            return false;
        }

        public boolean isFree() {
            // Example: price 0 with priceType 0 is free, and price 3 with priceType 1 is free and
            // also a trial.
            if (price == 0 || priceType == 1) {
                return true;
            }
            return false;

        }
    }

}
