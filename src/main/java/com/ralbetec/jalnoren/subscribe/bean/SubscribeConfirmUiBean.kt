/*
 * Optional Int background values for the confirm-subscribe button, both null by default.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Description：确认订阅按钮样式
 */
class SubscribeConfirmUiBean {
    var buttonBg: Int? = null
    var buttonBgHigher: Int? = null
}
