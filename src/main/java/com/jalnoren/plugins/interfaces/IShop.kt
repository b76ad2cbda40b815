/*
 * Shop contract: a shop-center check, opening the shop or one goods detail page, and a VIP
 * purchase.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity

/**
 * 商店
 */
interface IShop {

    fun isInShopCenter(): Boolean

    fun openShop(activity: Activity)

    fun openShopDetail(activity: Activity, moduleID: String, goodsID: String, showReward: Boolean)

    fun vipPurchase(productId: String)
}
