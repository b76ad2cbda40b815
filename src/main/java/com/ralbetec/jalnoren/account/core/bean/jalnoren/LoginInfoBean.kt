/*
 * Gson-mapped login response. The userinfo and ucenter lists are read through getters that return
 * their first element or null.
 */
package com.ralbetec.jalnoren.account.core.bean.jalnoren

import com.google.gson.annotations.SerializedName
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean

class LoginInfoBean {
    var code: String? = null
    var msg: String? = null
    var notice_code: String? = null
    var userinfo: List<UserInfoBean>? = null
    var ucenter: List<UcenterBean>? = null
    /**
     * SerializedName maps the JSON keys "in_app" and "third_bind_list" to these camel-case
     * properties.
     */
    @SerializedName("in_app")
    var inApp: List<InAppOrderBean>? = null
    @SerializedName("third_bind_list")
    var thirdBindList: List<ThirdBindInfoBean>? = null
    /**
     * 是否单机模式，是就是true，不是就是false
     */
    var independent: Boolean = false

    /**
     * Returns element 0 only when the list is non-null and non-empty, otherwise null. Any
     * exception is printed and yields null.
     */
    val userInfo: UserInfoBean?
        get() {
            var userinfo: UserInfoBean? = null
            try {
                if (null != this.userinfo && 0 < this.userinfo!!.size) {
                    userinfo = this.userinfo!![0]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return userinfo
        }

    /**
     * Same rule as userInfo, applied to the ucenter list.
     */
    val uCenter: UcenterBean?
        get() {
            var ucenter: UcenterBean? = null
            try {
                if (null != this.ucenter && 0 < this.ucenter!!.size) {
                    ucenter = this.ucenter!![0]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ucenter
        }

}
