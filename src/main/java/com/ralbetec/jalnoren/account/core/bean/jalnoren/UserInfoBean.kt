/*
 * User profile from the login response. Membership is derived from two sources: the is_pay string
 * covers regular membership, and the vip_list entry with vip_type "0" covers super membership.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

class UserInfoBean {
    var account_id: String = ""
    var account_sign_type: String = ""
    var account_sign: String = ""
    var phone: String? = null
    var is_pay: String? = null//1普通用户 2 普通用户过期
    var avatar: String = ""
    var vip_time: VipTime? = null
    var setting_type: String? = null
    var create_time: String = ""
    var is_binding_smallprogram: String = ""
    //超级是0，普通是1
    var vip_list: MutableList<VipInfoBean>? = ArrayList()

    /**
     * Only the exact string "1" counts as bound. Empty or any other value is false.
     */
    val isBindingSmallprogram: Boolean
        get() = "1" == is_binding_smallprogram

    /**
     * True if is_pay is "1" or the super VIP entry reports isPay. For example, is_pay "2" with a
     * paying type-"0" entry still gives true.
     */
    fun isPay(): Boolean {
        return isRegularMembers() || isSuperRegularMembers()
    }

    fun isPayOverdue(): Boolean {
        return isRegularMembersOverdue() || isSuperRegularMembersOverdue()
    }

    //普通会员
    fun isRegularMembers(): Boolean {
        return "1" == is_pay
    }

    //普通会员过期
    fun isRegularMembersOverdue(): Boolean {
        return "2" == is_pay
    }

    //超级会员
    fun isSuperRegularMembers(): Boolean {
        val vipInfoBean = superVipInfo
        return vipInfoBean != null && vipInfoBean.isPay
    }

    //超级会员过期
    fun isSuperRegularMembersOverdue(): Boolean {
        val vipInfoBean = superVipInfo
        return vipInfoBean != null && vipInfoBean.isPayOverdue
    }

    /**
     * Returns the first entry with vip_type "0". A null list, an empty list or no match gives
     * null, and later duplicates are ignored.
     */
    val superVipInfo: VipInfoBean?
        get() {
            if (vip_list != null) {
                for (vipInfoBean in vip_list!!) {
                    if ("0" == vipInfoBean.vip_type) {
                        return vipInfoBean
                    }
                }
            }
            return null
        }

    /**
     * Same search as superVipInfo, but for vip_type "1".
     */
    val vipInfo: VipInfoBean?
        get() {
            if (vip_list != null) {
                for (vipInfoBean in vip_list!!) {
                    if ("1" == vipInfoBean.vip_type) {
                        return vipInfoBean
                    }
                }
            }
            return null
        }
}
