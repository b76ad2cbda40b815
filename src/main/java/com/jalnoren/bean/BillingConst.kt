/*
 * Groups billing constants: string keys and tags at the top, then nested sets for purchase type,
 * purchase result, product price type and JS payment result. PurchaseType values fill
 * OwnPurchaseBean.purchaseType, whose default is PURCHASE_TYPE_NONE. PayPrice values match
 * PayMethodData.priceType, whose default 0 is the consumable type. Result values are the same
 * strings as PayLogic.PayStatus.
 */
package com.jalnoren.bean

/**
 * 描述：Billing常量
 */
object BillingConst {

    const val SP_NO_AD_STATE = "PLUGIN_GOOGLEPLAYNB0_NOAD"
    const val NO_AD_ITEM_PRE_REGISTER = "remove_ads_7days"
    const val SP_SUBSCRIBE_VIP = "plugin_google_purchases_subscribe_vip"
    const val SP_UNLOCK_ALL = "plugin_google_purchases_unlock_all"

    const val SUBS_BASIC_OFFER_TAG = "basic"

    const val TAG = "BillingManager"
    const val EVENT_PAY_SUCCESS = "V362A5366_C127_70C8_2CAF_89FC1C890C31"


    /**
     * Purchase types are plain strings, so the type system does not reject a stored value outside
     * this set.
     */
    object PurchaseType {
        /**
         * 未购买 或 购买失败
         */
        const val PURCHASE_TYPE_NONE = "none"

        /**
         * 永久购买，或纯解锁，不购买没时间限制，
         */
        const val PURCHASE_TYPE_FOREVER = "forever"

        /**
         * 每日限制
         */
        const val PURCHASE_TYPE_TIME_LIMIT = "timeLimit"

        /**
         * 每次购买
         */
        const val PURCHASE_TYPE_ONCE = "once"

        /**
         * 购买当天，只能看
         */
        const val PURCHASE_TYPE_ONE_DAY = "oneDay"

        /**
         * 按 N 天解锁
         */
        const val PURCHASE_TYPE_TIME_UNLOCK = "timeUnlock"

    }

    /**
     * These codes run from "1" to "5" as strings; none of them uses "0", unlike Result.FAIL.
     */
    object PurchaseResult {
        /**
         * 购买成功
         */
        const val PURCHASE_RESULT_OK = "1"

        /**
         * 已拥有
         */
        const val PURCHASE_RESULT_OWN = "2"

        /**
         * 会员购买成功
         */
        const val PURCHASE_RESULT_VIP = "3"

        /**
         * 限免
         */
        const val PURCHASE_RESULT_LIMIT_FREE = "4"

        /**
         * 免费试玩
         */
        const val PURCHASE_RESULT_TRY = "5"
    }

    /**
     * 商品的商品类型（Google价格的类型）
     */
    object PayPrice {
        /**
         * （消耗品内购）
         */
        const val PRICE_TYPE_CONSUMABLE = 0

        /**
         * （非消耗品内购）
         */
        const val PRICE_TYPE_NONCONSUMABLE = 1

        /**
         * 订阅
         */
        const val PRICE_TYPE_SUBSCRIPTION = 2
    }

    /**
     * 付款结果（JS回调）
     */
    object Result {
        /**
         * 支付失败
         */
        const val FAIL = "0"

        /**
         * 支付成功
         */
        const val SUCCESS = "1"

        /**
         * 支付取消
         */
        const val CANCEL = "2"

        /**
         * 未连接商店
         */
        const val NO_CONNECTED = "3"
    }
}
