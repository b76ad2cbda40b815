/*
 * Gives callers the channel pay module itself, resolved on each call, so they use it directly
 * after a null check.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IThirdPay

/**
 * 华为支付门面
 */
object HuaweiPao : BasePao() {

    /**
     * 华为支付组件；不存在时为 null
     */
    @JvmStatic
    fun getHuaweiPayPlugin(): IThirdPay? {
        return getPlugin(AppModuleName.HuaweiPay) as IThirdPay?
    }
}
