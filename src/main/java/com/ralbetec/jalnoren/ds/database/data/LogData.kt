/*
 * One log record whose time defaults to the moment of creation. Its netLogging starts as a fresh
 * object, so it is never null, and both display flags start true.
 */
package com.ralbetec.jalnoren.ds.database.data

import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging

/**
 * 一条日志：类型（"应用日志" / "网络日志"）、内容、时间；网络日志带 [netLogging]
 */
class LogData(
    var type: String,
    var content: String? = null,
    var time: Long = System.currentTimeMillis()
) {
    var netLogging: NetLogging = NetLogging()
    var isDecryptionDisplay = true
    var isFormatting = true
}
