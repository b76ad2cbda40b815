/*
 * Reports a cancel, a failure with a code and optional message, or a success with nullable order
 * info.
 */
package com.jalnoren.managers.paymethod

/**
 * Result of a payment made through a third-party pay plugin.
 */
interface ThirdPayListener {

    fun payCancel()

    fun payFailure(value: Int, errorMessage: String?)

    fun paySuccess(bbPayOrderInfo: BBPayOrderInfo?)
}
