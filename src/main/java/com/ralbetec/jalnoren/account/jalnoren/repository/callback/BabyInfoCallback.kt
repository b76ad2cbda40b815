/*
 * Default baby-info callback that only logs each result: the fetched list, a successful add and a
 * successful modify. Subclasses override the methods they need, and errors fall through to
 * CommonCallback.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.base.bean.BabyInfo
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IBabyInfoCallBack
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 * @description： baby info callback
 */
open class BabyInfoCallback : CommonCallback(), IBabyInfoCallBack {
    override fun getBabyInfoList(babyInfos: List<BabyInfo>?) {
        // The list is serialized with JsonUtil so that its contents appear in one log line.
        LogManager.logCallback("getBabyInfoList babyInfos:${JsonUtil.toJson(babyInfos)}")
    }

    override fun onAddBabyInfoSuccess() {
        LogManager.logCallback("onAddBabyInfoSuccess")
    }

    override fun onModifyBabyInfoSuccess() {
        LogManager.logCallback("onModifyBabyInfoSuccess")
    }
}
