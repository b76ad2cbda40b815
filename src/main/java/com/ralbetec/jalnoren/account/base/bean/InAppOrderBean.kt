package com.ralbetec.jalnoren.account.base.bean

import com.google.gson.annotations.SerializedName

/**
 * 内购 VIP 商品：名称、商店商品 ID、价格与其解锁的模块
 */
data class InAppOrderBean(
    @SerializedName("pro_name")
    val proName: String? = null,
    @SerializedName("pro_id")
    val proId: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("m_list")
    val mList: List<String>? = null
)
