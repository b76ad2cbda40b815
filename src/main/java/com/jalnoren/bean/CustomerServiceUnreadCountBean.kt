/*
 * Holds an unread message count that defaults to 0 but may be set to null.
 */
package com.jalnoren.bean

class CustomerServiceUnreadCountBean {
    /**
     * 用户未读消息条数
     */
    var userUnreadCount: Int? = 0
}
