package com.ralbetec.jalnoren.account.core

import com.ralbetec.jalnoren.account.base.AccountConfig
import com.ralbetec.jalnoren.account.base.AccountManager

object AccountHelper { //region 初始化数据

    /**
     * Registers the core implementation with AccountManager; account calls routed through
     * AccountManager need this to run first.
     */
    fun init() {
        //注入账号服务的实现类
        AccountManager.injectionAccountBase(AccountModule())
    }

    /**
     * 配置appid
     * @param appId String
     * @return AccountHelper
     */
    fun setAppId(appId: String?): AccountHelper {
        // Null is accepted and stored as is; each setter returns this so calls can be chained.
        AccountConfig.appId = appId
        return this
    }

    /**
     * 配置商品信息productid
     * @param productid String
     * @return AccountHelper
     */
    fun setProductid(productid: String?): AccountHelper {
        AccountConfig.productid = productid
        return this
    }

    /**
     * 是否支持银联
     * @param isSupportUnionPay String
     * @return AccountHelper
     */
    fun setSupportUnionPay(isSupportUnionPay: String?): AccountHelper {
        AccountConfig.isSupportUnionPay = isSupportUnionPay
        return this
    }
}
