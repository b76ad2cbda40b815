/*
 * A mutable holder for one baby of the account, with a getter and a setter for each private field.
 * BBAccountCenter stores lists of it as JSON through GsonUtils and restores them the same way.
 */
package com.ralbetec.android.account.base.bean;

/**
 * 账号中心的宝宝信息
 */
public class BabyInfo {
    /**
     * All primitive fields default to 0 when the JSON lacks them, so 0 in babyID, sex or a status
     * may mean the value is missing rather than a real value.
     */
    private long babyID;
    private String nickName;
    /** 生日，毫秒时间戳 */
    private long birthday;
    /** 1 男 2 女 */
    private int sex;
    private String avatarUrl;
    /** 昵称审核状态 */
    private int nickNameStatus;
    /** 头像审核状态 */
    private int avatarStatus;

    public long getBabyID() {
        return babyID;
    }

    public void setBabyID(long babyID) {
        this.babyID = babyID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}
