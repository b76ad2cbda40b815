/*
 * Adds no members to BaseAccountCore; its DEFAULT repeats BaseAccountCore.DEFAULT's no-op behavior
 * but is typed as BaseJalnorenAccountCore, so it can fill slots that require that subtype.
 */
package com.ralbetec.jalnoren.account.base.base

abstract class BaseJalnorenAccountCore : BaseAccountCore() {
    object DEFAULT : BaseJalnorenAccountCore() {
        override val business: BaseBusiness
            get() = BaseBusiness.DEFAULT
        override val accountData: BaseAccountData
            get() = BaseAccountData.DEFAULT

        override fun initAccountData() {}
        override fun loginRefres(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {}
        override fun clearUserData(funSuccess: (() -> Unit)?, funFail: ((String?) -> Unit)?) {}
        override fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {}
        override fun submitAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {}
    }
}
