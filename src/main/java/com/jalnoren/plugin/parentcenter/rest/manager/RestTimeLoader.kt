/*
 * Fetches the default usage, rest, wake and sleep times from the server when the helper allows it,
 * and stores the first returned entry through RestTimeHelper. loadDefaultRestTime logs an event
 * and runs the request on the IO scheduler. It delivers the result on the main thread to
 * RestTimeObserver, which writes the four values back.
 */
package com.jalnoren.plugin.parentcenter.rest.manager

import com.jalnoren.plugin.parentcenter.rest.repository.api.DefaultRestTimeApi
import com.jalnoren.plugin.parentcenter.rest.repository.bean.DefaultRestTimeBean
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 儿童原厂默认应用时长
 */
object RestTimeLoader {
    /**
     * 加载默认应用时长
     */
    fun loadDefaultRestTime() {
        // Returns without sending a request or logging the event when the helper reports that the
        // defaults should not be loaded.
        if (!RestTimeHelper.isLoadDefaultRestTime()) {
            return
        }
        AnalysisManager.recordEvent("RD2AD3992_46CE_8990_98A0_E8438072AB4A")
        DefaultRestTimeApi.ApiCreator.create2().parentsTimeList
            //线程被转化
            .subscribeOn(Schedulers.io())
            //更换到UI线程
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RestTimeObserver())
    }

    /**
     * 默认应用时长监听器
     */
    class RestTimeObserver : BBResponseObserver<BBListResponse<DefaultRestTimeBean>>() {
        override fun onSuccess(response: BBListResponse<DefaultRestTimeBean>) {
            super.onSuccess(response)
            AnalysisManager.recordEvent("Y1409220F_D68F_F361_7263_8FBB7E80EFD4")
            // Only a successful response with a non-null first entry changes anything. Later
            // entries are ignored, and a failed response leaves the stored defaults as they were.
            if (response.isSuccess() && response.firstData != null) {
                //预置数据加载成功，设置默认时长
                val defaultRestTimeBean = response.firstData
                RestTimeHelper.setDefaultRestTime(
                    defaultRestTimeBean.defaultUseTime,
                    defaultRestTimeBean.defaultRestTime,
                    defaultRestTimeBean.defaultWakeTime,
                    defaultRestTimeBean.defaultSleepTime
                )
            }
        }
    }
}
