/*
 * Gives the VIP goods list held now, or loads it and reports the outcome through a callback.
 */
package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean

/**
 * The VIP goods that can be bought in the app.
 */
abstract class BaseInAppOrderData {
    abstract fun getVipGoodsList(): List<InAppOrderBean>

    abstract fun loadVipGoodsList(funSuccess: (List<InAppOrderBean>) -> Unit, funFail: () -> Unit)

    object DEFAULT : BaseInAppOrderData() {
        override fun getVipGoodsList(): List<InAppOrderBean> = emptyList()

        // DEFAULT calls funFail at once on the calling thread and never calls funSuccess, so every
        // load through it ends in failure.
        override fun loadVipGoodsList(funSuccess: (List<InAppOrderBean>) -> Unit, funFail: () -> Unit) {
            funFail()
        }
    }
}
