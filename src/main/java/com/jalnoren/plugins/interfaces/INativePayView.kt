package com.jalnoren.plugins.interfaces

import android.app.Activity
import androidx.annotation.StringDef
import com.jalnoren.listeners.INativePayListener
import kotlin.annotation.AnnotationRetention

/**
 * Desc: 原生支付 有好的设计还可以对外
 */
interface INativePayView {

    /**
     * Restricts payGoodsType to the three constants below; the check is lint-only because
     * retention is SOURCE.
     */
    @StringDef(
        value = [ PayGoodsType.GOODS,
            PayGoodsType.VIP,
            PayGoodsType.INNER_GOODS
        ]
    )
    /**
     * SOURCE retention means the annotation is dropped at compile time, so runtime callers may
     * still pass any string.
     */
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class PayGoodsType {
        companion object {
            /**
             * 商品
             */
            const val GOODS = "goods"
            /**
             * 会员
             */
            const val VIP = "vip"
            /**
             * 内部商品
             */
            const val INNER_GOODS = "innerGoods"
        }
    }
    /**
     * Every parameter defaults to null, so callers name only what their channel needs; merchantNo
     * is marked as required for mobile payments and skuType for app store goods, and a goodsId of
     * "-1" means a subscription purchase.
     */
    fun nativePay(
        activity : Activity? = null,            // 当前Activity
        channelCode : String?= null,           // String  渠道编码     yyb  google ....
        providerCode : String ?= null,        // String  服务商编码    bill  alipay ....
        merchantNo : String? = null,           // 商户编号，移动方式必填
        tradeNo : String? = null,              // String  服务器端订单号
        payData : String? = null,              // String  下单返回数据
        sku : String? = null,                  // 商品编号
        skuType : String? = null,               // 商品类型   appstore商品必填  enum 可购|vip  默认为可购
        goodsId: String?= null,                // String  商品编号  -1 表示订阅购买
        productName : String? = null,          // String  商品名称
        productDesc : String? = null,          // String  商品描述
        @PayGoodsType payGoodsType: String? = null,            // String  支付商品类型  gooods || vip  默认为goods  内部参数  自动续费商品  vip  非该谁 goods
        nativePayListener : INativePayListener? = null
    )

    /**
     * 获取所以列表 关键类id 兼容以前版本用老id
     */
    fun getSupportPayBeanListJson() : String?

    /**
     * 是否iscn
     */
    fun isMatrix() : Boolean

}
