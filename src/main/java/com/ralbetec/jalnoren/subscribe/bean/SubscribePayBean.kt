/*
 * Input to canPay and onPay: the chosen sku plus offer tags that separate user groups.
 */
package com.ralbetec.jalnoren.subscribe.bean

class SubscribePayBean {

    //订阅选择的sku
    var sku: String? = null

    //订阅标签，用于区分用户人群
    var offerTags: List<String>? = null
}
