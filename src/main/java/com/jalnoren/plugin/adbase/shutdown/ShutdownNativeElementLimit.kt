/*
 * Decides whether a native ad for the app-close placement may be used, judged only by its list of
 * material type codes.
 */
package com.jalnoren.plugin.adbase.shutdown

import android.util.Pair
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean

/**
 * Des:应用关闭广告的原生元素限制
 */
class ShutdownNativeElementLimit : INativeElementLimit {

    /**
     * 校验原生广告所有元素是否可用
     * @param materialType 广告对应的材料类型列表
     * @return true：校验通过，false：校验失败
     */
    override fun isAvailable(materialType: MutableList<Int>): Boolean {
        // Example: [1, 3] passes, [1, 2] fails, and an empty list fails before any contains check.
        if (CollectionUtil.isEmpty(materialType)) return false
        //如果包含3或者4，则允许加载
        return (materialType.contains(3) || materialType.contains(4))
    }


    /**
     * 自定义校验，此处不做处理，返回null
     */
    override fun isAvailableCustom(contentBean: AdNativeContentBean?): Pair<Boolean, String>? = null
}
