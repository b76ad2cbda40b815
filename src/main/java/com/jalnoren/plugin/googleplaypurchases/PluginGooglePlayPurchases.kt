/*
 * Exposes Google Play in-app billing as an app module by forwarding each purchase call to the
 * shared BillingManager instance. After SDK init it queries details for three fixed product IDs,
 * and each home page resume runs PreRegisterReword.completeReword(). releasePurchasesService
 * disconnects the billing manager.
 */
package com.jalnoren.plugin.googleplaypurchases

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PayMethodData
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugin.googleplaypurchases.manager.BillingManager
import com.jalnoren.plugin.googleplaypurchases.manager.PreRegisterReword
import com.jalnoren.plugins.interfaces.IGooglePlayPurchases
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle
import rx.Observer

/**
 * Description：Google内购
 */
class PluginGooglePlayPurchases(context: Context?) : AppModule<IGooglePlayPurchases>(context),
    IGooglePlayPurchases,
    IBBHomePageLifecycle {

    override fun afterSDKInit() {
        super.afterSDKInit()
        //监听一次产品
        BillingManager.instance.queryInAppDetails(listOf("remove_ads", "unlock_all", "remove_ads_7days"))
    }

    /**
     * Returns this same object, so callers of the module interface reach the forwarding methods
     * below.
     */
    override fun getModuleImpl(): IGooglePlayPurchases {
        return this
    }

    override fun getModuleName(): String {
        return AppModuleName.GooglePlayPurchases
    }

    //获取商品详情
    override fun getSkuDetails(skuList: List<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?) {
        BillingManager.instance.querySkuDetails(skuList, observer)
    }

    //发起支付
    override fun pay(data: PayMethodData, observer: Observer<String>?) {
        BillingManager.instance.purchase(data, observer)
    }

    //查询已购商品
    override fun queryPurchases(): List<OwnPurchaseBean>? {
        // Synchronous: returns whatever the manager currently holds, which may be null.
        return BillingManager.instance.getOwnPurchaseList()
    }

    //查询已购商品--异步
    override fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?) {
        // Runs the owned-purchase query through ThreadManager instead of on the caller's thread;
        // results reach the caller only through the observer.
        ThreadManager.run {
            BillingManager.instance.queryOwnedPurchases(observer)
        }
    }

    /**
     * Creation does nothing; purchase work starts only on resume.
     */
    override fun onHomePageCreate(activity: Activity?, savedInstanceState: Bundle?) {

    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        // Runs on every resume, after the base handling, not only the first.
        PreRegisterReword.completeReword()
    }

    //释放支付service
    override fun releasePurchasesService() {
        BillingManager.instance.disconnect()
    }

    /**
     * 模块介绍。
     */
    override fun desc(): String {
        // Same constant as getModuleName.
        return AppModuleName.GooglePlayPurchases
    }
}
