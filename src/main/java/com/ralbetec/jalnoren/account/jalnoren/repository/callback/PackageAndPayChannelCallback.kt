/*
 * Default callback for VIP package and pay-channel queries. It only logs the received bean as
 * JSON, and errors and loading events go to CommonCallback.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil

open class PackageAndPayChannelCallback : CommonCallback(), IPackageAndPayChannelCallback {
    override fun getVipPackageAndPayChannel(bean: VipPackageAndPayChannelListBean) {
        LogManager.logCallback("getVipPackageAndPayChannel ${JsonUtil.toJson(bean)}")

    }
}
