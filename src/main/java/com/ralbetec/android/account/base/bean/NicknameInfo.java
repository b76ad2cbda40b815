/*
 * Pairs a nickname with an int review status through plain accessors; the setter accepts any int,
 * not only the three codes listed beside the field.
 */
package com.ralbetec.android.account.base.bean;

public class NicknameInfo {
    private String nickName;//用户昵称
    private int nickNameStatus;//用户昵称审核状态(1审核中；2审核失败；3审核通过)

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNickNameStatus() {
        return nickNameStatus;
    }

    public void setNickNameStatus(int nickNameStatus) {
        this.nickNameStatus = nickNameStatus;
    }
}
