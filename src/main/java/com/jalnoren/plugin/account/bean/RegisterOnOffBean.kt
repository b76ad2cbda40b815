/*
 * Plain mutable holder for one record's id, platform, status and timestamps.
 */
package com.jalnoren.plugin.account.bean

class RegisterOnOffBean {
    var id: Int = 0
    var platform: Int = 0
    var status: Int = 0
    var create_time: String = ""
    var update_time: String = ""
}
