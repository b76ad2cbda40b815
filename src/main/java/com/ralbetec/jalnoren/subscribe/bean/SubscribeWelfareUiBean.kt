/*
 * Welfare style overrides: a background, a text stroke color and three icon resource IDs.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Description：福利样式，图片为资源id，null 时使用默认值
 */
class SubscribeWelfareUiBean {
    var welfareBg: Int? = null
    var welfareTextStrokeColor: String? = null
    var welfareIconFirst: Int? = null
    var welfareIconSecond: Int? = null
    var welfareIconThird: Int? = null
}
