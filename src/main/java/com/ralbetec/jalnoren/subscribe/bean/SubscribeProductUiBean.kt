/*
 * Optional product card styling: three background resource IDs and a loading color string.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Description：商品样式，背景为资源id，null 时使用默认值
 */
class SubscribeProductUiBean {
    var productBgSelect: Int? = null
    var productBgUnSelect: Int? = null
    var productBgOnlyOne: Int? = null
    var productLoadingColor: String? = null
}
