/*
 * Wraps the user bean held by BBAccountCenter's default instance and derives login state, identity
 * fields and VIP data from it. Every method fetches the bean anew, so results follow the current
 * account. A missing bean gives 0, null, false or an empty string, except isNotSetPassword, which
 * gives true. getUserInfoForWeb builds a flat string map that defaults the VIP fields to "0".
 */
package com.ralbetec.jalnoren.account.jalnoren.data

import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.base.bean.VipTypeInfoBean
import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 * Desc：宝宝巴士app用户信息接口类
 * <p>
 */
object JalnorenUserData : BaseUserData<UserBean>(){

    override fun getUserInfo(): UserBean? {
        return BBAccountCenter.getDefault().userBean
    }

    override fun getAccountId(): Long {
        return getUserInfo()?.accountID ?: 0L
    }

    override fun getAccountSign(): String? {
        return getUserInfo()?.shareSign
    }

    override fun getAccountSignType() : String? {
        return getUserInfo()?.shareSignType
    }

    override fun getPhone(): String? {
        return getUserInfo()?.phone
    }

    override fun isLogin(): Boolean {
        return getUserInfo() != null
    }

    override fun isNotSetPassword(): Boolean {
        // This returns true both when logged out and when isPassword is any value other than 1.
        return getUserInfo().run {
            this == null || this.isPassword != 1
        }
    }

    override fun isPayVip(): Boolean {
        return getUserInfo().run {
            this != null && this.isPayVip == 1
        }
    }

    override fun getUserInfoJson(): String {
        return getUserInfo()?.let { JsonUtil.toJson(it) } ?: ""
    }

    /**
     * LinkedHashMap keeps insertion order, so the JSON keys come out in the order written below.
     */
    override fun getUserInfoForWeb(): String {
        return getUserInfo()?.run {
            val userInfo: MutableMap<String, String> = LinkedHashMap()
            userInfo["accountID"] = accountID.toString()
            userInfo["avatar"] = avatarUrl
            userInfo["nickName"] = nickName
            userInfo["sex"] = sex.toString()
            userInfo["phone"] = phone
            userInfo["isCodeCreate"] = isCodeCreate.toString()
            // These defaults stay in place when vipTypeList is null or empty, so the VIP keys are
            // always present.
            userInfo["isVip"] = "0"
            userInfo["vipType"] = "0"
            userInfo["vipExpiry"] = "0"
            userInfo["vipStartTime"] = "0"
            userInfo["vipEndTime"] = "0"
            // Example: an entry with vipType 1 and vipExpiry 1 gives isVip "0" while vipType and
            // vipExpiry are sent as "1" and "1".
            getVipTypeInfoBean()?.apply {
                userInfo["isVip"] = (if(isMembers(this)) "1" else "0")
                userInfo["vipType"] = vipType.toString()
                userInfo["vipExpiry"] = vipExpiry.toString()
                userInfo["vipStartTime"] = vipStartTime.toString()
                userInfo["vipEndTime"] = vipEndTime.toString()
            }
            JsonUtil.toJson(userInfo)
        } ?: ""
    }

    /**
     * Picks the same entry as JalnorenMemberData.vipInfo, namely the first in vipTypeList.
     */
    private fun getVipTypeInfoBean() : VipTypeInfoBean?{
        return getUserInfo()?.run {
            if(!vipTypeList.isNullOrEmpty()){
                vipTypeList[0]
            }else{
                null
            }
        }
    }

    /**
     * Same rule as the private check in JalnorenMemberData; keep the two in step if the meaning of
     * vipType or vipExpiry changes.
     */
    fun isMembers(vipData: VipTypeInfoBean): Boolean {
        return vipData.vipType == 1 && vipData.vipExpiry == 0
    }

    /**
     * This differs from isMembers only in needing vipExpiry 1, so for any bean the two cannot both
     * be true.
     */
    fun isMembersOverdue(vipData: VipTypeInfoBean): Boolean {
        return vipData.vipType == 1 && vipData.vipExpiry == 1
    }

}
