/*
 * Requests the VIP super package list with its payment channels through VipModelPresenter and
 * passes either the result or the error message to the caller's lambdas.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.PackageAndPayChannelCallback
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * Description:Vip套餐业务
 *
 */
object VipPackageBusiness {

    /**
     * Either lambda may be null, in which case that outcome is dropped after the presenter
     * callback's own handling. A failure delivers only errMsg.
     */
    fun getVipSuperPackage(funSuccess:((vipPackageAndPayChannelListBean: VipPackageAndPayChannelListBean)->Unit)? , funFail:((String)->Unit)?){
        VipModelPresenter(null).getVipSuperPackage(object : PackageAndPayChannelCallback() {
            override fun getVipPackageAndPayChannel(bean: VipPackageAndPayChannelListBean) {
                super.getVipPackageAndPayChannel(bean)
                funSuccess?.invoke(bean)
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                funFail?.invoke(error.errMsg)
            }
        })
    }
}
