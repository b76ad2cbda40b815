/*
 * Keeps one baby profile as JSON under the preference key account_babyinfo_data, and reads the
 * first baby from the account center's list. saveLocalBabyInfo copies a BabyInfo's fields into a
 * BabyInfoBean and passes it to saveLocalBabyInfoJson, and getLocationBabyInfo reads the same key
 * back.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import android.text.TextUtils
import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.android.account.base.bean.BabyInfo
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil

object BabyInfoRepository {


    fun saveLocalBabyInfo(babyInfo: BabyInfo?) {
        if (babyInfo == null) {
            // A null profile clears the stored value instead of leaving the previous one.
            saveLocalBabyInfoJson(null)
            return
        }
        val bean = BabyInfoBean()
        bean.name = babyInfo.nickName
        bean.birthday = babyInfo.birthday
        bean.sex = babyInfo.sex
        bean.avatarUrl = babyInfo.avatarUrl
        bean.nickNameStatus = babyInfo.nickNameStatus
        bean.avatarStatus = babyInfo.avatarStatus
        saveLocalBabyInfoJson(bean)
    }

    /**
     * null is stored as an empty string, which getLocationBabyInfo reads back as no data.
     */
    fun saveLocalBabyInfoJson(babyInfoBean: BabyInfoBean?) {
        SpUtil.getInstance().putString(
            "account_babyinfo_data", if (babyInfoBean == null) "" else JsonUtil.toJson(
                babyInfoBean
            ), true
        )
    }


    fun getLocationBabyInfo(): BabyInfoBean? {
        val json = SpUtil.getInstance().getString("account_babyinfo_data", "", true)
        return if (!TextUtils.isEmpty(json)) {
            JsonUtil.fromJson(json, BabyInfoBean::class.java)
        } else null
    }


    fun getAccountCenterBabyInfo(): BabyInfo? {
        val accountCenter = BBAccountCenter.getDefault()
        val babyList = accountCenter.babyInfoList
        // A null or empty list gives null; with several babies, only index 0 is returned.
        return if (babyList != null && babyList.size > 0) {
            babyList[0]
        } else null
    }
}
