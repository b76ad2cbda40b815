/*
 * Merges one product's package info, configured attributes and Google details; isLoading starts
 * true in both constructors and turns false only when setProductGoogle supplies the Google
 * details.
 */
package com.ralbetec.jalnoren.subscribe.bean

import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean

/**
 * Description：整合sku信息
 */
class SubscribeProductBean {
    //包信息
    var vipPackage: VipPackageInfoBean? = null

    //运营配置属性
    var config: SubscribeProductConfigBean? = null

    //google配置
    var google: SubscribeProductGoogleBean? = null

    //是否在加载中
    var isLoading : Boolean = false

    constructor(){
        isLoading = true
    }
    constructor(vipPackage: VipPackageInfoBean){
        isLoading = true
        this.vipPackage = vipPackage
    }

    /**
     * Leaves isLoading as it is, so config alone does not end loading.
     */
    fun setProductConfig(config: SubscribeProductConfigBean){
        this.config = config
    }

    fun setProductGoogle(google: SubscribeProductGoogleBean){
        isLoading = false
        this.google = google
    }
}
