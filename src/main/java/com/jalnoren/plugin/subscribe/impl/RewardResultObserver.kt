/*
 * Passes each Boolean from the reward-result stream to the callback; a null value or an error
 * becomes false.
 */
package com.jalnoren.plugin.subscribe.impl

import rx.Observer

class RewardResultObserver(private val callback: (Boolean) -> Unit) : Observer<Boolean> {

    override fun onCompleted() {

    }

    override fun onError(e: Throwable?) {
        callback.invoke(false)
    }

    override fun onNext(t: Boolean?) {
        callback.invoke(t ?: false)
    }
}
