/*
 * Default check callback: a passed check is only logged, and errors and loading events are handled
 * by CommonCallback.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICheckCallBack
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager

/**
 * @description： check callback
 */
open class CheckCallBack : CommonCallback(), ICheckCallBack {
    override fun checkSuccess() {
        LogManager.logCallback("checkSuccess")
    }
}
