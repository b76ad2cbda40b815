/*
 * Exposes the VIP goods used for in-app orders by forwarding to InAppPurchasingRepository; the
 * synchronous read turns a missing cached list into an empty one, while loading passes both
 * callbacks through unchanged.
 */
package com.ralbetec.jalnoren.account.jalnoren.data

import com.ralbetec.jalnoren.account.jalnoren.repository.InAppPurchasingRepository
import com.ralbetec.jalnoren.account.base.base.BaseInAppOrderData
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean

/**
 * Desc：宝宝巴士app业务获取订单所需数据接口类
 * <p>
 */
object JalnorenAppOrderData : BaseInAppOrderData(){

    override fun getVipGoodsList() : List<InAppOrderBean>{
        return InAppPurchasingRepository.getVipGoodsList() ?: emptyList()
    }

    override fun loadVipGoodsList(funSuccess: (List<InAppOrderBean>) -> Unit,
        funFail: () -> Unit) {
        InAppPurchasingRepository.loadVipGoodsList(funSuccess, funFail)
    }

}
