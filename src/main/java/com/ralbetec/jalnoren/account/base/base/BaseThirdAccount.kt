/*
 * Answers, one method per third party, whether that account is bound; DEFAULT answers false to
 * both.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * Third-party accounts bound to the account.
 */
abstract class BaseThirdAccount {
    abstract fun isBindHuaweiAccount(): Boolean

    abstract fun isBindXiaomiAccount(): Boolean

    object DEFAULT : BaseThirdAccount() {
        override fun isBindHuaweiAccount(): Boolean = false

        override fun isBindXiaomiAccount(): Boolean = false
    }
}
