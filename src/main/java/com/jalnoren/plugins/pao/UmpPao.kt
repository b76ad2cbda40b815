/*
 * Consent facade: button visibility, consent update, privacy form and the ad request gate, each
 * forwarded to the consent module resolved anew. The update and form calls are no-ops without it.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IUmp

/**
 * 谷歌UMP门面
 */
object UmpPao : BasePao() {

    private fun getPlugin(): IUmp? {
        return getPlugin(AppModuleName.UMP) as IUmp?
    }

    /**
     * 没有UMP组件时不显示隐私选项按钮
     */
    @JvmStatic
    fun isPrivacySettingsButtonEnabled(): Boolean {
        return getPlugin()?.isPrivacySettingsButtonEnabled() ?: false
    }

    @JvmStatic
    fun requestConsentInfoUpdate() {
        getPlugin()?.requestConsentInfoUpdate()
    }

    @JvmStatic
    fun showPrivacyOptionsForm() {
        getPlugin()?.showPrivacyOptionsForm()
    }

    /**
     * 没有UMP组件时没有同意流程，可以请求广告
     */
    @JvmStatic
    fun canRequestAds(): Boolean {
        return getPlugin()?.canRequestAds() ?: true
    }
}
