/*
 * Forwards shop requests to the module that getPlugin returns for AppModuleName.Shop, cast to
 * IShop. Each call looks the module up again. When the lookup yields null, isInShopCenter answers
 * false and the open and purchase calls do nothing.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IShop

class ShopPao : BasePao() {

    companion object {

        /**
         * 是否在商店页
         */
        fun isInShopCenter(): Boolean {
            // If the lookup returns a non-null object that is not an IShop, the cast throws
            // ClassCastException instead of giving null.
            return (getPlugin(AppModuleName.Shop) as IShop?)?.isInShopCenter() ?: false
        }

        /**
         * 打开商店页
         */
        fun openShop(activity: Activity) {
            (getPlugin(AppModuleName.Shop) as IShop?)?.openShop(activity) ?: return
        }

        /**
         * 直接打开商品详情页
         */
        fun openShopDetail(
            activity: Activity,
            moduleID: String,
            goodsID: String,
            showReward: Boolean
        ) {
            (getPlugin(AppModuleName.Shop) as IShop?)?.openShopDetail(activity, moduleID, goodsID, showReward) ?: return
        }

        /**
         * 会员购买
         */
        fun vipPurchase(productId: String) {
            (getPlugin(AppModuleName.Shop) as IShop?)?.vipPurchase(productId) ?: return
        }
    }
}
