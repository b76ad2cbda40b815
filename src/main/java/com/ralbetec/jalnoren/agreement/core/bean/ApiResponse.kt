/*
 * Generic Gson envelope holding a status, a list of items and an info message.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("data")
    var data: List<T>? = null

    @SerializedName("info")
    var info: String? = null

    /**
     * True only when status is exactly "1"; null, "0" or any other value counts as failure.
     */
    val isSuccess: Boolean
        /**
         * 判断是否请求成功
         *
         * @return 是否成功
         */
        get() = status != null && "1" == status
}
