/*
 * Derives membership flags and VIP time ranges from the account's user bean, fetched anew from
 * JalnorenUserData on every read, so nothing is cached here. Three sources feed them: the first
 * entry of vipTypeList, the first vipGroupList entry with ID 2001, and the first vipGroupList
 * entry with any other ID. Each flag uses the same vipType/vipExpiry pair test. A missing user,
 * list or entry gives false or 0.
 */
package com.ralbetec.jalnoren.account.jalnoren.data

import com.ralbetec.android.account.base.bean.VipGroupInfo
import com.ralbetec.android.account.base.bean.VipTypeInfoBean
import com.ralbetec.jalnoren.account.base.base.BaseMemberData

/**
 * Desc：宝宝巴士app 会员信息接口类
 * <p>
 */
object JalnorenMemberData :
        BaseMemberData<VipTypeInfoBean?>() {

    /**
     * Short-circuits in this order, so the group lookups run only when the vipTypeList check
     * fails.
     */
    override val isMembers: Boolean get() {
        return isOldMembers || isSuperMembers || isAppMembers
    }

    override val isOldMembers: Boolean get() {
        // Example: vipType 1 with vipExpiry 0 gives true; vipType 1 with vipExpiry 1 gives false
        // here and true in isMembersOverdue.
        return vipInfo?.run {
            isMembers(vipType, vipExpiry)
        }?:false
    }

    override val isMembersOverdue: Boolean get() {
        return vipInfo?.run {
            isMembersOverdue(vipType, vipExpiry)
        }?:false
    }

    /**
     * A missing entry gives 0 rather than null, so callers cannot tell "no VIP data" from a zero
     * timestamp.
     */
    override val vipStartTime: Long get() {
        return vipInfo?.run {
            vipStartTime
        }?:0
    }

    override val vipEndTime: Long get() {
        return vipInfo?.run {
            vipEndTime
        }?:0
    }

    override val isSuperMembers: Boolean get() {
        return getSuperVipInfo()?.run {
            isMembers(vipType, vipExpiry)
        }?:false
    }

    override val isSuperMembersOverdue: Boolean get() {
        return  getSuperVipInfo()?.run {
            isMembersOverdue(vipType, vipExpiry)
        }?:false
    }

    override val superVipStartTime: Long get() {
        return getSuperVipInfo()?.run {
            vipStartTime
        }?:0
    }

    override val superVipEndTime: Long get() {
        return getSuperVipInfo()?.run {
            vipEndTime
        }?:0
    }

    override val isAppMembers: Boolean get() {
        return getAppVipInfo()?.run {
            isMembers(vipType, vipExpiry)
        }?:false
    }

    override val isAppMembersOverdue: Boolean get() {
        return getAppVipInfo()?.run {
            isMembersOverdue(vipType, vipExpiry)
        }?:false
    }

    override val appVipStartTime: Long get() {
        return getAppVipInfo()?.run {
            vipStartTime
        }?:0
    }

    override val appVipEndTime: Long get() {
        return getAppVipInfo()?.run {
            vipEndTime
        }?:0
    }

    override val isAppForeverMember: Boolean get() {
        return getAppVipInfo()?.run {
            isForever == 1
        }?:false
    }

    /**
     * Only index 0 is used; later entries in vipTypeList are ignored.
     */
    override val vipInfo: VipTypeInfoBean? get() {
        return JalnorenUserData.getUserInfo()?.run {
            if(!vipTypeList.isNullOrEmpty()){
                vipTypeList[0]
            }else{
                null
            }
        }
    }

    /**
     * The return inside forEach leaves this function directly, because forEach and run are inline.
     * So the first group with ID 2001 wins, and the trailing null is reached only when none
     * matches or the list is null.
     */
    private fun getSuperVipInfo() : VipGroupInfo?{
        return JalnorenUserData.getUserInfo()?.run {
            vipGroupList?.run {
                this.forEach {
                    if(it.vipGroupID==2001){
                        return it
                    }
                }
            }
            null
        }
    }

    /**
     * This mirrors getSuperVipInfo with the test inverted. Example: for groups [2001, 3001, 4001]
     * it returns 3001; for [2001] alone it returns null.
     */
    private fun getAppVipInfo() : VipGroupInfo?{
        return JalnorenUserData.getUserInfo()?.run {
            vipGroupList?.run {
                this.forEach {
                    if(it.vipGroupID!=2001){
                        return it
                    }
                }
            }
            null
        }
    }

    /**
     * Both flags must match exactly. Any vipType other than 1 makes this false and makes
     * isMembersOverdue false too.
     */
    private fun isMembers(vipType: Int, vipExpiry: Int): Boolean {
        return vipType == 1 && vipExpiry == 0
    }

    private fun isMembersOverdue(vipType: Int, vipExpiry: Int): Boolean {
        return vipType == 1 && vipExpiry == 1
    }

}
