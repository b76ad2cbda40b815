/*
 * Sends error and warning messages with their format arguments to LogUtil under the fixed tag
 * "SubscribeLog".
 */
package com.ralbetec.jalnoren.subscribe.util

import com.ralbetec.jalnoren.base.proxy.LogUtil

object SubscribeLogger {

    fun logError(strMessage: String?, vararg args: Any?) {
        LogUtil.e("SubscribeLog", strMessage, *args)
    }

    fun logWarning(strMessage: String?, vararg args: Any?) {
        LogUtil.w("SubscribeLog", strMessage, *args)
    }

}
