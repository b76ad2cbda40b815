/*
 * Callback-style contract for listing, adding and editing baby profiles, all reporting to one
 * IBabyInfoCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IBabyInfoCallBack;

public interface IBabyInfo {
    void getBabyInfoList(IBabyInfoCallBack iBabyInfoCallBack);

    void addBabyInfo(long birthdayTimeStamp, String nickName, int gender, IBabyInfoCallBack iBabyInfoCallBack);

    /**
     * Same as the four-argument form, with headImageUrl added.
     */
    void addBabyInfo(long birthdayTimeStamp, String nickName, int gender, String headImageUrl, IBabyInfoCallBack iBabyInfoCallBack);

    /**
     * Edits identify the baby by babyID, and the birthday is passed as a long timestamp.
     */
    void modifyBabyInfo(long babyID, long birthdayTimeStamp, String nickName, int gender, IBabyInfoCallBack iBabyInfoCallBack);

    void modifyBabyInfo(long babyID, long birthdayTimeStamp, String nickName, int gender, String headImageUrl, IBabyInfoCallBack iBabyInfoCallBack);
}
