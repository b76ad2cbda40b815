/*
 * Plain mutable bean pairing an integer status with an image address; the fields stay 0 and null
 * until set, and no range or format is checked.
 */
package com.ralbetec.android.account.personalcenter.bean;

public class AvatarInfo {
    /**
     * 修改头像审核状态
     */
    private int avatarStatus;

    /**
     * 默认头像或者合成图片地址
     */
    private String avatarUrl;

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
