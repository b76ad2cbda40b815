/*
 * Tracks a pre-registration reward across app starts with two stored booleans: one for "pending",
 * and one for "already marked once without a purchase record". The billing flow marks the reward
 * pending, the home screen's completeReword turns a pending mark into a single owned-purchases
 * query, and reset clears both flags so a later reward can be marked again.
 */
package com.jalnoren.plugin.googleplaypurchases.manager

import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.SpUtil

/**
 * 预注册奖励（Google Play 以 remove_ads_7days 商品发放）：
 * 奖励购买被确认后标记为待领取，回到首页时完成领取（刷新已购商品，使去广告生效）；
 * 过期消耗后重置。
 */
object PreRegisterReword {

    private const val TAG = "PreRegisterReword"
    private const val KEY_PENDING = "pre_register_reword_pending"
    private const val KEY_MARKED_ONCE = "pre_register_reword_marked_once"

    /**
     * 标记奖励待领取
     */
    fun markPending() {
        BBLogUtil.e(TAG, "markPending")
        SpUtil.getInstance().putBoolean(KEY_PENDING, true)
    }

    /**
     * 只标记一次待领取（购买成功但没有返回购买记录时）
     */
    fun markPendingOnce() {
        // After the first call, every further call does nothing until reset removes the flag.
        if (SpUtil.getInstance().getBoolean(KEY_MARKED_ONCE, false)) return
        SpUtil.getInstance().putBoolean(KEY_MARKED_ONCE, true)
        markPending()
    }

    /**
     * 奖励过期后重置，下一次奖励可再次标记
     */
    fun reset() {
        BBLogUtil.e(TAG, "reset")
        SpUtil.getInstance().remove(KEY_PENDING)
        SpUtil.getInstance().remove(KEY_MARKED_ONCE)
    }

    /**
     * 领取待领取的奖励：重新查询已购商品，由查询结果决定去广告状态
     */
    fun completeReword() {
        // Without a pending mark this returns at once, so calling it on every home visit is cheap.
        if (!SpUtil.getInstance().getBoolean(KEY_PENDING, false)) return
        BBLogUtil.e(TAG, "completeReword")
        // The flag is cleared before the query starts, so each pending mark leads to one query
        // even if this is called again while that query runs.
        SpUtil.getInstance().putBoolean(KEY_PENDING, false)
        BillingManager.queryOwnedPurchases(null)
    }
}
