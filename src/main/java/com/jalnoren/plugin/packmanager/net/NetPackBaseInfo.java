/*
 * Gson model of a package or video item from the server, with snake_case keys mapped by
 * @SerializedName and the rest read by field name. Most accessors are plain. getLogo,
 * getVerticalImage, getUrl and getImgUrl rewrite a leading http: to https: and store the result
 * back, and getPayType chooses between two platform-specific pay fields. hasContent, needBanner
 * and isVip turn raw server values into booleans, and toString dumps every field for logging.
 */
package com.jalnoren.plugin.packmanager.net;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.jalnoren.gamecore.bean.AudioBean;
import com.jalnoren.utils.ApkUtil;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 旧 {@link com.ralbetec.jalnoren.recommend.base.net.vo.recommend.GameAndVideoBean}
 */
public class NetPackBaseInfo {

    /**
     * 1、免费 2、试玩 3、长期收费
     */
    public static final int PAY_TYPE_FREE = 1;
    public static final int PAY_TYPE_TRY_PLAY = 2;
    public static final int PAY_TYPE_CHARGE = 3;

    public int id;
    public String name;

    /**
     * Deprecated, yet getDescribe still returns it and toString prints it.
     */
    @Deprecated
    public String describe;
    public String ident;

    public int itemIndex;

    @SerializedName("file_size")
    public int fileSize;

    /**
     * Package-private, and getPayType does not read it; getPayType uses andPayType or
     * googlePayType, and toString still prints this value.
     */
    @SerializedName("pay_type")
    int payType;


    /**
     * 安卓的 1免费  2试玩  3收费
     * (当前商品在安卓端的付费类型)
     */
    @SerializedName("and_pay_type")
    public int andPayType;

    /**
     * google 在线 的 1免费  2试玩  3收费
     * (当前商品在google海外端的付费类型)
     */
    @SerializedName("google_pay_type")
    public int googlePayType;

    /**
     * Private fields are still filled by Gson through reflection; logo comes from the key "logo"
     * by name.
     */
    private String logo;
    @SerializedName("vertical_image")
    private String verticalImage;
    @SerializedName("landscape_small_image")
    private String landscapeImage;
    @SerializedName("new_logo")
    private String logo_gif;
    @SerializedName("new_vertical_image")
    private String verticalImage_gif;
    @SerializedName("new_landscape_small_image")
    private String landscapeImage_gif;

    public int tag;
    /**
     * AudioBean read from "language_info"; toString prints it under the label audio.
     */
    public AudioBean language_info;
    //父商品ident，用于新的子商品点读包
    @SerializedName("parent_ident")
    public String parentIdent;
    /**
     * Defaults to 1; Gson keeps this initializer when the key is absent, because the class has a
     * no-argument constructor.
     */
    public int type = 1;
    //scene :推荐网络字段 BabyLocker,VideoWatch
    public String scene;
    @SerializedName("recommend_type")
    public int viewType;
    @SerializedName("video_name")
    public String videoName;
    @SerializedName("video_id")
    public int videoId;
    /**
     * img_l holds the URL that getImgUrl upgrades to https; standby_url and ali_url below are
     * returned exactly as stored.
     */
    @SerializedName("img_l")
    private String imgUrl;
    @SerializedName("standby_url")
    private String standbyUrl;
    @SerializedName("ali_url")
    private String aliUrl;
    @SerializedName("need_banner")
    private String needBanner;
    @SerializedName("is_vip")
    private int isVip;

    @SerializedName("album_name")
    private String albumName;
    @SerializedName("album_img")
    private String albumImage;
    @SerializedName("album_num_total")
    private int albumSize;
    @SerializedName("album_num_now")
    private int albumIndex;

    private String recommend_img;                  // 普通模式下的图片
    @SerializedName("new_recommend_img")
    private String recommend_img_Gif;             // GIF图片的url
    private String url;                           // 普通模式下的zip包url
    @SerializedName("md5_hash")
    public String md5Hash;                        // 普通模式下的zip包md5
    private String stage;

    /**
     * 0：无内容
     * 其他：有内容
     */
    private int is_content = 1;

    public boolean hasUnZip = false;

    public long downloadSize;

    /**
     * Private with no accessor here; toString is the only place in this class that reads it.
     */
    private boolean isImgLoaded = false;

    public String getLogo() {
        if (logo != null && logo.startsWith("http:")) {
            logo = logo.replace("http:", "https:");
        }
        return logo;
    }

    public String getVerticalImage() {
        // Same lazy http-to-https rewrite as getLogo.
        if (verticalImage != null && verticalImage.startsWith("http:")) {
            verticalImage = verticalImage.replace("http:", "https:");
        }
        return verticalImage;
    }

    /**
     * The GIF and landscape getters return stored values without the https rewrite.
     */
    public String getLogo_gif() {
        return logo_gif;
    }

    public String getVerticalImage_gif() {
        return verticalImage_gif;
    }

    public String getLandscapeImage() {
        return landscapeImage;
    }

    public String getLandscapeImage_gif() {
        return landscapeImage_gif;
    }

    /**
     * Setters store values as given; for logo, vertical image, url and imgUrl the https rewrite
     * happens again on the next get.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setVerticalImage(String verticalImage) {
        this.verticalImage = verticalImage;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public void setLogo_gif(String logo_gif) {
        this.logo_gif = logo_gif;
    }

    public void setVerticalImage_gif(String verticalImage_gif) {
        this.verticalImage_gif = verticalImage_gif;
    }

    public void setLandscapeImage_gif(String landscapeImage_gif) {
        this.landscapeImage_gif = landscapeImage_gif;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getUrl() {
        // Same rewrite as getLogo, applied to the archive URL.
        if (url != null && url.startsWith("http:")) {
            url = url.replace("http:", "https:");
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * 根据区域获取支付类型, 海外版用google字段
     */
    public int getPayType() {
        // Builds for which ApkUtil.isInternationalApp() is true read googlePayType; others read
        // andPayType. A missing key leaves 0, which matches none of the PAY_TYPE codes.
        if (ApkUtil.isInternationalApp()) {
            return googlePayType;
        }
        return andPayType;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public AudioBean getLanguage_info() {
        return language_info;
    }

    public void setLanguage_info(AudioBean language_info) {
        this.language_info = language_info;
    }

    public String getParentIdent() {
        return parentIdent;
    }

    public void setParentIdent(String parentIdent) {
        this.parentIdent = parentIdent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getViewType() {
        return viewType;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getImgUrl() {
        // Same lazy rewrite as getLogo.
        if (imgUrl != null && imgUrl.startsWith("http:")) {
            imgUrl = imgUrl.replace("http:", "https:");
        }
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStandbyUrl() {
        return standbyUrl;
    }

    public void setStandbyUrl(String standbyUrl) {
        this.standbyUrl = standbyUrl;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public String getNeedBanner() {
        return needBanner;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }

    public int getAlbumIndex() {
        return albumIndex;
    }

    public void setAlbumIndex(int albumIndex) {
        this.albumIndex = albumIndex;
    }

    public String getRecommendImg() {
        return recommend_img;
    }

    public String getRecommendImg_Gif() {
        return recommend_img_Gif;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public boolean hasContent() {
        // is_content starts at 1, so a missing key counts as having content; only an explicit 0
        // gives false.
        return is_content != 0;
    }

    /**
     * 商品是否需要国设
     */
    public boolean needBanner() {
        // Only the exact string "1" is true; null, "0" or "true" give false.
        return TextUtils.equals(getNeedBanner(), "1");
    }

    /**
     * 商品是否vip
     */
    public boolean isVip() {
        // True only for 1; any other number, including 0 from an absent key, is false.
        return getIsVip() == 1;
    }

    @Override
    public String toString() {
        // Reads fields directly, so URLs show as https only after their getter has run; the label
        // "GameAndVideoBean" is a fixed string.
        return "GameAndVideoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", describe='" + describe + '\'' +
                ", ident='" + ident + '\'' +
                ", itemIndex=" + itemIndex +
                ", url='" + url + '\'' +
                ", md5Hash='" + md5Hash + '\'' +
                ", fileSize=" + fileSize +
                ", payType=" + payType +
                ", andPayType=" + andPayType +
                ", googlePayType=" + googlePayType +
                ", logo='" + logo + '\'' +
                ", verticalImage='" + verticalImage + '\'' +
                ", landscapeImage='" + landscapeImage + '\'' +
                ", logo_gif='" + logo_gif + '\'' +
                ", verticalImage_gif='" + verticalImage_gif + '\'' +
                ", landscapeImage_gif='" + landscapeImage_gif + '\'' +
                ", tag=" + tag +
                ", audio=" + language_info +
                ", parentIdent='" + parentIdent + '\'' +
                ", type=" + type +
                ", scene='" + scene + '\'' +
                ", viewType=" + viewType +
                ", videoName='" + videoName + '\'' +
                ", videoId=" + videoId +
                ", imgUrl='" + imgUrl + '\'' +
                ", standbyUrl='" + standbyUrl + '\'' +
                ", aliUrl='" + aliUrl + '\'' +
                ", needBanner='" + needBanner + '\'' +
                ", isVip=" + isVip +
                ", albumName='" + albumName + '\'' +
                ", albumImage='" + albumImage + '\'' +
                ", albumSize=" + albumSize +
                ", albumIndex=" + albumIndex +
                ", recommend_img='" + recommend_img + '\'' +
                ", recommend_img_Gif='" + recommend_img_Gif + '\'' +
                ", stage='" + stage + '\'' +
                ", is_content=" + is_content +
                ", downloadSize=" + downloadSize +
                ", hasUnZip=" + hasUnZip +
                ", isImgLoaded=" + isImgLoaded +
                '}';
    }

    /**
     * Source-retained IntDef: lint can flag other values passed where ViewType is expected, but
     * compiled code keeps plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ViewType.Game_Normal, ViewType.Game_LandScape, ViewType.Game_Large})
    public @interface ViewType {
        int Game_Normal = 1;
        int Game_LandScape = 2;
        int Game_Large = 3;
    }
}
