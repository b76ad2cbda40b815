/*
 * Carries the result of a third-party login parsed from JSON, with Gson mapping the keys open_id,
 * union_id and access_token onto camelCase fields.
 */
package com.jalnoren.bean

import com.google.gson.annotations.SerializedName

data class ThirdLoginDataBean(
    val third: String,
    /** openID */
    @SerializedName("open_id")
    val openId: String?,
    /** unionID */
    @SerializedName("union_id")
    val unionId: String,
    /** 渠道昵称 */
    val nickname: String?,
    /**  用户展示头像*/
    val avatar : String?,
    @SerializedName("access_token")
    val accessToken: String?,
    val status: String?,
) {
    /**
     * Plain string constants; nothing in this class checks third against them.
     */
    companion object {
        const val HUAWEI = "HuaWei"
        const val XIAOMI = "XiaoMi"
    }

}
