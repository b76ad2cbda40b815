/*
 * Immutable order record whose pay_data type T is chosen by each user.
 */
package com.jalnoren.bean

data class BasePayOrderBean<T>(
    val order_no: String,  // 订单号
    val type_code: String,  // 支付类型代码
    val type_name: String,  // 支付类型名称
    val provider_code: String,  // 服务供应商
    val pay_data: T
)
