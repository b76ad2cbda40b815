/*
 * Logs the message of errors raised on the startup window event stream.
 */
package com.jalnoren.plugin.parentcenter.manager

import com.jalnoren.utils.BBLogUtil
import rx.functions.Action1

/**
 * RxBus 错误日志打印。
 */
internal object ThrowableLogAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        BBLogUtil.e(throwable.message)
    }
}
