/*
 * Channel payment contract with its own update check, update launch and subscription management
 * page.
 */
package com.jalnoren.plugins.interfaces

/**
 * Describe：三方支付组件（华为）；带有渠道自己的更新与订阅管理
 */
interface IThirdPay {

    fun isUpdate(): Boolean

    fun launchJalnorenUpdate()

    /**
     * 打开渠道的订阅管理页
     */
    fun showHuaweiPayManager()
}
