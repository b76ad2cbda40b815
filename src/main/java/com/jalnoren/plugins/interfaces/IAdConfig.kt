package com.jalnoren.plugins.interfaces

/**
 * Implementations receive the privacy flag through this single call and nothing else here.
 */
interface IAdConfig {

    /**
     * 隐私合规相关
     * 设置是否禁用 GAID 相关能力，true 代表禁用，false 代表不开启限制。
     */
    fun updatePersonalData(disablePersonalData : Boolean)

}
