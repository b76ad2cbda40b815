/*
 * Builds a display model for one sub-package from an IBasePackInfo. Key and size come from any
 * source. Name and image come from LocalPackInfo extras or from PackDownloadInfo fields. openTime
 * also serves as the installed flag: it stays -1 unless PackManager reports the key as installed,
 * and in that case the icon is cleared. The checked, describe and isOpen fields are only changed
 * through setters.
 */
package com.jalnoren.plugin.parentcenter.bean;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;

/**
 * @des: 子包信息
 */
public class SonPackageBean {
    private String isOpen = "";
    private boolean checked = false;                // 是否选中删除
    private String key = "";                        //key
    private String image = "";                        //图片
    private String name = "";                        //名字
    private String describe = "";                    //描述
    /**
     * -1 means the package is not installed, and getTimestamp returns this value unchanged.
     */
    private long openTime = -1;                    //上次打开时间，是否安装的判断标识
    private long packSize = 0;                    //包大小

    /**
     * A null data leaves every field at its default: empty strings, false, -1 and 0.
     */
    public SonPackageBean(IBasePackInfo data) {
        if (data != null) {
            key = data.getKey();
            packSize = data.getLocalSize();
            if (PackManager.getInstance().isInstall(key)) {
                openTime = PackManager.getInstance().getOpenTime(key);
            }

            if (data instanceof LocalPackInfo) {
                LocalPackInfo localPackInfo = (LocalPackInfo) data;

                // 子包名称
                name = localPackInfo.getExtra("KEY_SUBPACKAGE_NAME", "");

                // 子包图标
                image = localPackInfo.getExtra("KEY_SUBPACKAGE_IMAGE_URL_H", "");

            }
            // Both instanceof checks run. If an object were both types, the PackDownloadInfo name
            // and image would win, because they are assigned last.
            if (data instanceof PackDownloadInfo) {                //下载中的信息
                PackDownloadInfo startDownInfo = (PackDownloadInfo) data;
                name = startDownInfo.getName();
                image = startDownInfo.getImage();
            }

            // 未安装的不显示图标
            if (openTime == -1) {
                image = "";
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns "" in place of null, since getExtra or getImage may have returned null.
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public long getTimestamp() {
        return openTime;
    }

    public long getPackSize() {
        return packSize;
    }
}
