/*
 * Holds a user's account fields; only an is_pwd of exactly "1" counts as a set password.
 */
package com.ralbetec.jalnoren.account.core.bean.mamale

/**
 * <pre>
 *     @desc   : 用户信息
 * </pre>
 */
data class LyUserInfoBean(val id: String, val ident: String, val name: String, val phone: String,
						  var is_pwd: String, var platform_id: String? = null) {


	/**
	 * 是否设置密码
	 */
	fun hasSetPassword(): Boolean {
		return "1" == is_pwd
	}
}
