/*
 * Mutable config record whose fields start at 0 or an empty string; flags such as isPercent are
 * stored as Long values.
 */
package com.jalnoren.bean

class NetGlobalConfigWrap {
    var percentValue: Long = 0
    var configID: Long = 0
    var configVerID: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var isPercent: Long = 0
    var isUiAB: Long = 0
    var data: String = ""
    var abValue: String = ""
    var dotTag: String = ""
}
