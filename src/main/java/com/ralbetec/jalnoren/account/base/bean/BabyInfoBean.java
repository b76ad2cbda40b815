/*
 * A mutable bean for one baby: name, birthday, sex, avatar URL and two status ints, read and
 * written through plain accessors. isNotSetSex is the only logic it holds.
 */
package com.ralbetec.jalnoren.account.base.bean;

/**
 * 宝宝信息（本地与界面使用）
 */
public class BabyInfoBean {
    /** 未设置 */
    public static final int SEX_NONE = 0;
    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;

    /**
     * Fields start at null or 0 until set, so a new bean reads as no name, no birthday and unset
     * sex.
     */
    private String name;
    /** 生日，毫秒时间戳；0 为未设置 */
    private long birthday;
    /** 1 男 2 女，0 未设置 */
    private int sex;
    private String avatarUrl;
    private int nickNameStatus;
    private int avatarStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getNickNameStatus() {
        return nickNameStatus;
    }

    public void setNickNameStatus(int nickNameStatus) {
        this.nickNameStatus = nickNameStatus;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public boolean isNotSetSex() {
        // Any value other than SEX_BOY or SEX_GIRL counts as unset, not only SEX_NONE: 0, -1 and 3
        // all give true.
        return sex != SEX_BOY && sex != SEX_GIRL;
    }
}
