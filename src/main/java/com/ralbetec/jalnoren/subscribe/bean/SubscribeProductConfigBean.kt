/*
 * Product attributes set up by operations and matched by sku: tag style, discount value and two
 * display flags, which Gson fills from avgPriceShowable and descShowable.
 */
package com.ralbetec.jalnoren.subscribe.bean

import com.google.gson.annotations.SerializedName
import com.ralbetec.jalnoren.subscribe.util.FormatUtil

/**
 * Description：运营/后台接口，配置的产品属性,服务器数据或数据库
 */
class SubscribeProductConfigBean {
    var sku: String? = null

    var tagShowType: Int? = null
    var tagText: String? = null
    /**
     * The getter returns null when the stored value is null or fails FormatUtil.isValidColor (null
     * is checked as an empty string); otherwise it returns the value passed through
     * FormatUtil.expandShortColor, and the two color properties below work the same way.
     */
    var tagBgStartColor: String? = null
        get() {
            return if (FormatUtil.isValidColor(field ?: "")) {
                FormatUtil.expandShortColor(field ?: "")
            } else {
                null
            }
        }
    var tagBgEngColor: String? = null
        get() {
            return if (FormatUtil.isValidColor(field ?: "")) {
                FormatUtil.expandShortColor(field ?: "")
            } else {
                null
            }
        }
    var tagTextColor: String? = null
        get() {
            return if (FormatUtil.isValidColor(field ?: "")) {
                FormatUtil.expandShortColor(field ?: "")
            } else {
                null
            }
        }

    /**
     * 配置的折扣值
     */
    var discountValue: Int? = null

    /**
     * 配置是否显示平均价格
     */
    @SerializedName("avgPriceShowable")
    var isShowAvgPrice = false

    /**
     * 配置是否显示底部文案描述文字
     */
    @SerializedName("descShowable")
    var isShowDesc = false

}
