/*
 * isAvailable rejects only a null or empty material type list. isAvailableCustom returns null
 * instead of a result pair, so no custom verdict is given unless a subclass overrides it.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.util.Pair
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean

/**
 * 插屏原生元素限制：带有任一素材即可展示，子类可覆盖
 */
abstract class NativeElementLimit : INativeElementLimit {

    override fun isAvailable(materialTypes: MutableList<Int>?): Boolean {
        return !materialTypes.isNullOrEmpty()
    }

    /**
     * 不做自定义校验
     */
    override fun isAvailableCustom(contentBean: AdNativeContentBean?): Pair<Boolean, String>? = null
}
