/*
 * Reuses the base web view logic for the chat page but sends finish to a function supplied by the
 * host.
 */
package com.jalnoren.customerservice

import com.jalnoren.base.BaseWebViewLogic

/**
 * The customer service chat page, run like any web page; closing the page goes to the host's
 * finish function.
 */
class CustomServiceWebViewLogic : BaseWebViewLogic() {

    private var finishFunction: (() -> Unit)? = null

    fun setFinishFunction(function: () -> Unit) {
        finishFunction = function
    }

    override fun finish() {
        // When no function has been set, finish does nothing.
        finishFunction?.invoke()
    }
}
