/*
 * Writes account log lines through LogUtil under the Account tag, adding the AccountCallback tag
 * for callback logs.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import com.ralbetec.jalnoren.base.proxy.LogUtil

object LogManager {
    const val ACCOUNT_TAG = "Account"
    const val ACCOUNT_CALLBACK_TAG = "AccountCallback"
    fun logCallback(log: String) {
        LogUtil.addTags(ACCOUNT_TAG, ACCOUNT_CALLBACK_TAG).log(log)
    }
    fun log(log: String) {
        LogUtil.addTags(ACCOUNT_TAG).log(log)
    }
}
