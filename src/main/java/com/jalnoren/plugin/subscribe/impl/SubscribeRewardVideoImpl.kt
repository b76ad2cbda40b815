/*
 * Bridges reward video ads to the subscription library. Load and result notifications arrive on
 * RxBus under two string keys and reach the caller's callbacks through the two observer classes.
 * isRewardLoad and showRewordVideo query AdManager directly. Each bus subscription is made once
 * and kept in a field until onRewardDestroy unsubscribes and clears both, after which new
 * callbacks can be registered.
 */
package com.jalnoren.plugin.subscribe.impl

import com.jalnoren.plugins.ad.AdManager
import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo
import com.ralbetec.jalnoren.utils.RxBus
import rx.Subscription

class SubscribeRewardVideoImpl : ISubscribeRewardVideo {

    private var loadedSubscription: Subscription? = null
    private var resultSubscription: Subscription? = null

    override fun onRewardLoaded(loaded: (Boolean) -> Unit) {
        // While a subscription exists, a second call is ignored and its callback never receives
        // events; the first callback stays in use until onRewardDestroy.
        if (loadedSubscription == null) {
            loadedSubscription = RxBus.get()
                .autoUnRegister(
                    "TAG_KEY_REWARD_LOADED",
                    Boolean::class.javaPrimitiveType
                )
                .subscribe(RewardLoadedObserver(loaded))
        }
    }

    override fun onRewardResult(result: (Boolean) -> Unit) {
        if (resultSubscription == null) {
            resultSubscription = RxBus.get()
                .autoUnRegister(
                    "TAG_KEY_REWARD_RESULT",
                    Boolean::class.javaPrimitiveType
                )
                .subscribe(RewardResultObserver(result))
        }
    }

    override fun isRewardLoad(): Boolean {
        return AdManager.rewordVideo.isLoaded()
    }

    /**
     * When no ad is loaded, this returns false and shows nothing, so the caller can fall back.
     */
    override fun showRewordVideo(): Boolean {
        val loaded = AdManager.rewordVideo.isLoaded()
        if (loaded) {
            AdManager.rewordVideo.show()
            return true
        } else {
            return false
        }
    }

    /**
     * Clearing the fields after unsubscribing lets the next onRewardLoaded or onRewardResult call
     * subscribe again.
     */
    override fun onRewardDestroy() {
        if (loadedSubscription != null) {
            loadedSubscription?.unsubscribe()
            loadedSubscription = null
        }
        if (resultSubscription != null) {
            resultSubscription?.unsubscribe()
            resultSubscription = null
        }
    }
}
