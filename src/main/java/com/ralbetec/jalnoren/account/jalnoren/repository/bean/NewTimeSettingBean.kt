/*
 * Pairs a use time and a rest time as nullable strings.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

class NewTimeSettingBean {
    /**
     * 每天使用时间
     */
    var useTime: String? = null

    /**
     * 每天休息时间
     */
    var restTime: String? = null
}
