/*
 * Supplies baby info from BabyInfoBusiness, either as the bean or as JSON built from that same
 * bean.
 */
package com.ralbetec.jalnoren.account.jalnoren.data

import com.ralbetec.jalnoren.account.jalnoren.business.BabyInfoBusiness
import com.ralbetec.jalnoren.account.base.base.BaseBabyData
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 * Desc： 宝宝巴士app宝宝信息接口类
 * <p>
 */
object JalnorenBabyData : BaseBabyData() {

    override fun getBabyInfo(): BabyInfoBean?{
        return BabyInfoBusiness.getBabyInfo()
    }

    override fun getBabyInfoJson() : String{
        // With no baby info this yields an empty string instead of a null result.
        return getBabyInfo()?.let { JsonUtil.toJson(it) } ?: ""
    }

}
