/*
 * Turns the callback-style package refresh into a suspending call, then passes the result on only
 * while the activity is still alive.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.app.Activity
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 请求套餐与 google 商品信息，结束后回调（页面已关闭则不回调）
 *
 * @param skipCache true 时强制刷新 google 商品信息
 */
internal suspend fun requestProductsCoroutine(
    activity: Activity,
    skipCache: Boolean?,
    callback: (Boolean?) -> Unit
) {
    // The isActive check drops a result that arrives after cancellation, as well as any second
    // callback, which resume would otherwise reject with an exception.
    val success = suspendCancellableCoroutine<Boolean> { continuation ->
        SubscribeBusinessHelper.refreshVipPackages(skipCache) { result ->
            if (continuation.isActive) continuation.resume(result)
        }
    }
    if (activity.isFinishing || activity.isDestroyed) return
    callback(success)
}
