/*
 * Reports whether Huawei and Xiaomi accounts are bound, by reading the matching flags from
 * ThirdAccountBusiness.
 */
package com.ralbetec.jalnoren.account.jalnoren.data

import com.ralbetec.jalnoren.account.jalnoren.business.ThirdAccountBusiness
import com.ralbetec.jalnoren.account.base.base.BaseThirdAccount

/**
 * Desc：宝宝巴士app第三方绑定接口类
 * <p>
 *
 */
object JalnorenThirdAccount : BaseThirdAccount() {

    override fun isBindHuaweiAccount(): Boolean {
        return ThirdAccountBusiness.isBindHuaweiAccount
    }

    override fun isBindXiaomiAccount(): Boolean {
        return ThirdAccountBusiness.isBindXiaomiAccount
    }

}
