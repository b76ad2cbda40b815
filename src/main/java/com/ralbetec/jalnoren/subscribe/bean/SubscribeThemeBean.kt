/*
 * Seven optional color strings theming the subscription page background, title, text, renewal area
 * and icons.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Description：订阅页主题色，颜色值为 "#fff" / "#ffffff" / "#aarrggbb" 格式，null 时使用默认值
 */
class SubscribeThemeBean {
    var backgroundColor: String? = null
    var titleColor: String? = null
    var titleStrokeColor: String? = null
    var contentTextColor: String? = null
    var renewalBgColor: String? = null
    var iconColor: String? = null
    var nextIconColor: String? = null
}
