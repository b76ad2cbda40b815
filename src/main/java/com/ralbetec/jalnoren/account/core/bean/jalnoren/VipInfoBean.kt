/*
 * Holds a VIP kind and its pay state as raw strings, with two derived flags. A null is_pay makes
 * both flags false.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * One VIP kind of the user: vip_type "0" super, "1" regular; is_pay "1" paid, "2" expired.
 */
class VipInfoBean {
    var vip_type: String? = null
    var is_pay: String? = null

    val isPay: Boolean
        get() = "1" == is_pay

    val isPayOverdue: Boolean
        get() = "2" == is_pay
}
