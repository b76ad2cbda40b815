/*
 * Keeps customer-service state in one process-wide object. The open flag is read from remote
 * config on every call. The in-chat flag and the unread count live only in memory, so they return
 * to false and 0 when the process restarts.
 */
package com.jalnoren.customerservice

import com.jalnoren.config.ConfigConstants
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * State of the in-app customer service chat: whether it is switched on (remote config), whether
 * its screen is showing, and the user's unread message count.
 */
object CustomServiceLogic {

    private var inCustomService = false

    private var userUnreadCount = 0

    /**
     * 客服是否开启（远程配置开关）
     */
    fun isCustomServiceOpen(): Boolean {
        return ConfigManager.getInstance().getConfig(ConfigConstants.PC_CUSTOMER_SERVICE_SWITCH, "data", false)
    }

    fun setInCustomService(inCustomService: Boolean) {
        this.inCustomService = inCustomService
    }

    fun getUserUnreadCount(): Int {
        return userUnreadCount
    }

    fun setUserUnreadCount(count: Int) {
        userUnreadCount = count
    }
}
