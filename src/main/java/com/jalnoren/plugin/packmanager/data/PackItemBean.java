/*
 * A list item whose detail is a PackInfo, built with item type 0. It carries display extras such
 * as scene parameters, tag and pay types, and switches for the reward page and for title audio.
 * The pack key is kept next to the detail so that getDetail can fetch the PackInfo from
 * PackManager when no detail was set, as with the key-only constructor.
 */
package com.jalnoren.plugin.packmanager.data;

import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;

import javax.annotation.Nullable;

public class PackItemBean extends CommonItem<PackInfo<PackDetailInfo>> {

    /**
     * Defaults are an empty scene parameter and scenePay 0 until toPackItemBean copies the values
     * from the network detail.
     */
    public String sceneParam = "";
    public String scenePay = "0";

    /**
     * Sharjah 的标签类型
     */
    public int tagTypeForSharjah = 0;

    /**
     * Sharjah 的付费类型
     */
    public int payTypeForSharjah = 0;

    /**
     * 场景数据中的 标签类型
     */
    public int showTagType = 0;


    /**
     * 记录Tag字段的原始值
     */
    @Nullable
    public String originTagValue = "";
    /**
     * Both switches default to on; toPackItemBean overwrites them from the network detail.
     */
    public boolean isRewardPage = true;
    public boolean isTitleAudioSwitch = true;

    /**
     * 包的 key，detail 为空时用它从 PackManager 取包信息
     */
    String packKey;

    public PackItemBean() {
        super(0);
    }

    public PackItemBean(String packKey) {
        super(0);
        this.packKey = packKey;
    }

    public String getPackKey() {
        return packKey;
    }

    /**
     * isCheckDownloadComplete 为 true 时直接返回 titleAudioLocalPath，否则只在 isTitleAudioSwitch 打开时返回。
     *
     * @return 返回"",则表示不需要显示
     */
    public String getTitleAudioLocalPathWithSwitch(boolean isCheckDownloadComplete) {
        if (isCheckDownloadComplete) {
            return titleAudioLocalPath;
        } else if (isTitleAudioSwitch) {
            return titleAudioLocalPath;
        } else {
            return "";
        }
    }

    public void setPackInfo(PackInfo<PackDetailInfo> packInfo) {
        // Copies the key, the image as icon, the name, the desc and the package id from packInfo.
        // Any exception, such as from a null packInfo or missing detail info, is printed and not
        // rethrown, and the setters that ran before it stay applied.
        try {
            setDetail(packInfo);
            setPackKey(packInfo.getKey());
            setIcon(packInfo.getImage());
            setTitle(packInfo.getName());
            setDesc(packInfo.getDesc());
            // The id is the detail info's numeric packageID as text.
            setId(packInfo.getDetailInfo().packageID + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setPackKey(String packKey) {
        this.packKey = packKey;
    }

    @Override
    public PackInfo<PackDetailInfo> getDetail() {
        // A set detail takes priority; otherwise the PackInfo is looked up by packKey on every
        // call, so a key-only item reflects the manager's current data.
        if (detail != null) {
            return detail;
        }
        return PackManager.getInstance().getPackInfo(packKey);
    }
}
