/*
 * Holds a pack as described by the server, with an optional business-specific detail object of
 * type T. Plain fields are set by whoever builds the object. Current stage, local size and the
 * up-to-date flag are read live from PackExtraInfoManager, PackDataManager and PackManager on each
 * call, so they reflect local state rather than server data. onClick lets subclasses take over
 * click handling.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.content.Context;

import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;

/**
 * 服务端下发的子包信息
 *
 * @param <T> 业务层的详细信息
 */
public class PackInfo<T> implements IBasePackInfo {
    private String id;
    private String key;
    private String name;
    private String desc;
    private String image;
    private String icon;
    private String scene;
    private String language;
    /**
     * 1 Cocos2d-x, 2/3 Unity
     */
    private int packType = 1;
    /**
     * 1 免费, 2 限免, 3 付费, 4 试玩
     */
    private int payType;
    private int tagType;
    private int totalStage;
    private boolean hasContent;
    private boolean guide;
    private boolean vip;
    private String md5;
    /**
     * Business-layer payload; this class never inspects it.
     */
    private T detailInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getTotalStage() {
        return totalStage;
    }

    public void setTotalStage(int totalStage) {
        this.totalStage = totalStage;
    }

    /**
     * 已玩到的关卡
     */
    public int getCurStage() {
        // Read on every call from PackExtraInfoManager under this pack's key, so it is 0 until a
        // stage has been recorded or when key is empty.
        return PackExtraInfoManager.getInstance().getCurStage(key);
    }

    public boolean hasContent() {
        return hasContent;
    }

    /**
     * A second accessor name for the same flag as hasContent.
     */
    public boolean isHasContent() {
        return hasContent;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public boolean isGuide() {
        return guide;
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public T getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(T detailInfo) {
        this.detailInfo = detailInfo;
    }

    public boolean isUpToDate() {
        // Delegates to PackManager by key; the md5 held here is not compared in this class.
        return PackManager.getInstance().isUpToDate(key);
    }

    @Override
    public long getLocalSize() {
        // Reports the size recorded when the pack was installed, or 0 when no local record exists
        // for this key.
        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(key);
        return localPackInfo == null ? 0 : localPackInfo.getLocalSize();
    }

    /**
     * 子包自己处理点击时返回 true；普通子包交给调用方打开或下载
     */
    public boolean onClick(Context context) {
        // Returns false by default so the caller opens or downloads the pack itself. A subclass
        // returns true when it has handled the click.
        return false;
    }
}
