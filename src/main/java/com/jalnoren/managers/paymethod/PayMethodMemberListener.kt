package com.jalnoren.managers.paymethod

/**
 * Payment callback of the member centre, which is also told when the user cancels.
 */
interface PayMethodMemberListener : BasePayMethodListener {

    /**
     * @param isRetry whether the cancelled attempt was a retry
     */
    fun payCancel(isRetry: Boolean)
}
