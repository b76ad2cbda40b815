/*
 * Every callback is nullable, so a caller may pass null to ignore an outcome; only clearUserData's
 * failure carries a message.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

/**
 * The account's own data: set up on start, cleared on logout, synced with and submitted to the
 * server.
 */
interface IAccountBusiness {
    fun initAccountData()

    fun clearUserData(funSuccess: (() -> Unit)?, funFail: ((msg: String) -> Unit)?)

    fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?)

    fun submitAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?)
}
