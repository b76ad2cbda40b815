/*
 * Forwards the super-membership package request to VipPackageBusiness unchanged; success may
 * receive null data and failure a null message.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean
import com.ralbetec.jalnoren.account.jalnoren.business.VipPackageBusiness

object BBAccountManager {
    
    /**
     * 获取超级会员的数据信息
     */
    fun getVipSuperPackage(
        funSuccess: (data: VipPackageAndPayChannelListBean?) -> Unit,
        funFail: (failMsg: String?) -> Unit
    ) {
        VipPackageBusiness.getVipSuperPackage(funSuccess, funFail)
    }
}
