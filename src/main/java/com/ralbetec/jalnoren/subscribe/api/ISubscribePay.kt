package com.ralbetec.jalnoren.subscribe.api

import android.app.Activity
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean

/**
 * Description：支付相关
 */
interface ISubscribePay {

    /**
     * 判断是否允许订阅
     */
    suspend fun canPay(activity: Activity,payBean: SubscribePayBean):SubscribePayStatus

    /**
     * 查询sku的详情
     */
    fun getSkuDetail(packages: List<VipPackageInfoBean>, result: (SubscribePayStatus, data: List<SubscribeProductGoogleBean>?) -> Unit)

    /**
     * onPay 发起订阅
     */
    fun onPay(activity: Activity, payBean: SubscribePayBean, result: (SubscribePayStatus, data: String?) -> Unit)

    /**
     * 恢复购买(可以每次进入订阅页查询一次,用于更新订阅信息)
     */
    fun onRestorePurchases(activity: Activity, result: (SubscribePayStatus, data: String?) -> Unit)

    /**
     * 判断是否订阅（已经订阅成功时使用）
     */
    fun isSubscribe():Boolean

    /**
     * 释放支付监听
     */
    fun releasePurchasesService()
}
