/*
 * Sends a user's feedback report to the parent-center service. submitFeedback adds device and app
 * details to the caller's fields: device id, model, app name and version, OS version and a
 * timestamp. It runs the request on the IO scheduler and observes it on the Android main thread.
 * FeedbackObserver then turns the response into one of the caller's two callbacks.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.repository

import com.jalnoren.app.App
import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.parentcenter.api.ParentApiProvider
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.deviceutils.DeviceUtil
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FeedbackRepository {

    fun submitFeedback(
        tel: String,
        contact: String,
        wrong_type: String,
        suggest_discrib: String,
        funSuccess: () -> Unit,
        funFail: (msg: String) -> Unit,
    ) {
        // The values are passed by position, so their order must match the service method's
        // parameters; swapping two strings would still compile but send them under the wrong
        // fields.
        ParentApiProvider.getParentService()
            .submitFeedback(
                DeviceUtil.getDeviceId(App.get()), tel, UIUtil.getDeviceModel(), contact,
                wrong_type, suggest_discrib, ApkUtil.getAppName(), ParentCenterUtils.getAppVersionName(App.get().packageName),
                UIUtil.getDeviceOperationVersion(), NetUtil.getTenDigitsTime(), ""
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FeedbackObserver(funFail, funSuccess))
    }

    private class FeedbackObserver(
        private val funFail: (msg: String) -> Unit,
        private val funSuccess: () -> Unit,
    ) : BBResponseObserver<BaseRespBean<*>>() {

        override fun onSuccess(t: BaseRespBean<*>) {
            // The base class's handling runs before the caller is told the submission succeeded.
            super.onSuccess(t)
            funSuccess()
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            // The caller always receives this same network message, whatever the throwable was; e
            // itself is not passed on.
            funFail("提交失败,请检查网络设置。")
        }

        /**
         * The empty override replaces the base class's completion handling, so only onSuccess and
         * onFail reach the caller.
         */
        override fun onCompleted() {}
    }
}
