/*
 * Default callback for third-party login binding. It logs bind details, bound providers, new binds
 * and removals, and it overrides fullErrorInfo to log errors only.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IThirdProcessCallBack
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * @description： 三方登陆
 */
open class ThirdProcessCallback : CommonCallback(), IThirdProcessCallBack {
    /**
     * A null map logs as an empty string and is not passed to JsonUtil.
     */
    override fun getBindLoginDetailInfoSuccess(infos: Map<String, String>?) {
        LogManager.logCallback("getBindLoginDetailInfoSuccess infos:${if (infos != null) JsonUtil.toJson(infos) else ""}")
    }

    /**
     * A null list logs as an empty string, like the detail map above.
     */
    override fun getBindLoginInfoSuccess(infos: MutableList<Int>?) {
        LogManager.logCallback("removeBindLoginSuccess infos:${if (infos != null) JsonUtil.toJson(infos) else ""}")
    }

    override fun removeBindLoginSuccess(oAuthProvider: Int) {
        LogManager.logCallback("removeBindLoginSuccess oAuthProvider:${oAuthProvider}")
    }

    override fun bindLoginByThirdSuccess(oAuthProvider: Int, disPlayName: String?) {
        LogManager.logCallback("bindLoginByThirdSuccess oAuthProvider:${oAuthProvider} disPlayName:${disPlayName}")
    }

    /**
     * Logging only: an error with errType "Login" here does not refresh login state and does not
     * store or show the expiry tip.
     */
    override fun fullErrorInfo(error: ErrorEntity) {
        LogManager.logCallback("fullErrorInfo ${JsonUtil.toJson(error)}")
    }
}
