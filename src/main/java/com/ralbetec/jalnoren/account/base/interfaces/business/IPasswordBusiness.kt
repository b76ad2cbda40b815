/*
 * All three operations take a phone and report through two required callbacks, each of which
 * receives a string.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

/**
 * 密码业务：找回、设置、修改
 */
interface IPasswordBusiness {
    fun resetPassword(
        phone: String, code: String, newPassword: String,
        funSuccess: ((String) -> Unit), funFail: ((String) -> Unit)
    )

    fun setupPassword(
        phone: String, code: String, newPassword: String,
        funSuccess: ((String) -> Unit), funFail: ((String) -> Unit)
    )

    /**
     * Checked against the old password, where reset and setup take an SMS code.
     */
    fun updatePassword(
        phone: String, oldPwd: String, newPwd: String,
        funSuccess: (String) -> Unit, funFail: (String) -> Unit
    )
}
