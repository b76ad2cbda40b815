/*
 * Keeps the rest and usage-time settings held in RestTimeHelper in step with a remote service, in
 * both directions. updateRestConfig chooses the path: it skips the request when the config flag
 * disables it, fetches when the user is logged in, and otherwise resets a few local values.
 * loadRestConfig fetches through RestSettingPresenter, copies every field into RestTimeHelper as a
 * string and then notifies AccountCallback. postRestConfig reads RestTimeHelper back, parses the
 * numbers, builds a RestSettingReq and submits it. RestTimeHelper is the shared state that both
 * the load path and the submit path go through.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.ralbetec.android.account.personalcenter.bean.RestSettingReq
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRestSettingsCallback
import com.ralbetec.android.account.personalcenter.mvp.persent.RestSettingPresenter
import com.ralbetec.jalnoren.account.jalnoren.CommonAccountConfig
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.network.bean.ErrorEntity

object RestConfigRepository {


    /**
     * 更新请求休息配置
     */
    fun updateRestConfig(funUpdateEd: ((updated: Boolean) -> Unit)? = null) {
        // 如果配置了关闭远程请求休息配置开关，则回调，并结束
        if (CommonAccountConfig.isDisableRestConfig ?: false) {
            // A disabled remote config still reports true, so callers treat it as up to date even
            // though no request was sent.
            funUpdateEd?.invoke(true)
            return
        }

        if (JalnorenUserData.isLogin) {
            // The load result becomes a Boolean: success passes true, and any failure path of
            // loadRestConfig passes false.
            loadRestConfig({
                funUpdateEd?.invoke(true)
            }, {
                funUpdateEd?.invoke(false)
            })
        } else {
            // When logged out, only the sitting switch and the time type are reset; the other
            // stored times keep their previous values, and the callback still reports true.
            RestTimeHelper.sittingTipSwitch = false
            RestTimeHelper.timeSetting = "0"
            funUpdateEd?.invoke(true)
        }
    }

    /**
     * Both callbacks are optional; funFail runs only for a null response or for fullErrorInfo.
     */
    fun loadRestConfig(funSuccess: ((result: RestSettingResult) -> Unit)? = null, funFail: (() -> Unit)? = null) {
        RestSettingPresenter(null).getRestSettings(object : IRestSettingsCallback<RestSettingResult> {

            override fun onSuccess(response: RestSettingResult?) {
                if (response != null) {

                    // A string template renders a null value as the text "null". So a missing
                    // useTimeType stores "null" here, which postRestConfig later parses back to 0.
                    RestTimeHelper.timeSetting = "${response?.useTimeData?.useTimeType}"

                    //  每日统一设置时间
                    RestTimeHelper.dailyUseTime = "${response?.useTimeData?.everyDay?.useTime}"
                    RestTimeHelper.dailyRestTime = "${response?.useTimeData?.everyDay?.restTime}"

                    // 非周末设置时间
                    RestTimeHelper.weekdayUseTime = "${response?.useTimeData?.workDay?.useTime}"
                    RestTimeHelper.weekdayRestTime = "${response?.useTimeData?.workDay?.restTime}"

                    // 周末设置时间
                    RestTimeHelper.weekendUseTime = "${response?.useTimeData?.weekEnd?.useTime}"
                    RestTimeHelper.weekendRestTime = "${response?.useTimeData?.weekEnd?.restTime}"

                    // 夜晚休息提醒
                    RestTimeHelper.nightRestSwitchValue = "${response?.restReminderData?.night?.status}"
                    // Unlike the templated fields, the night and alarm times fall back to an empty
                    // string when absent.
                    RestTimeHelper.wakeUpTime = response?.restReminderData?.night?.getUpTime ?: ""
                    RestTimeHelper.sleepTime = response?.restReminderData?.night?.sleepTime ?: ""

                    // 宝宝叫醒提醒
                    RestTimeHelper.babyAlarmSwitchValue = "${response?.restReminderData?.alarm?.status}"
                    RestTimeHelper.brushTeethTime = response?.restReminderData?.alarm?.brushTime ?: ""
                    RestTimeHelper.haveMealTime = response?.restReminderData?.alarm?.eatTime ?: ""
                    RestTimeHelper.lunchBreakTime = response?.restReminderData?.alarm?.lunchTime ?: ""

                    // 久坐提醒
                    RestTimeHelper.sittingTipSwitchValue = "${response?.restReminderData?.sitting?.status}"

                    // The caller's callback runs before AccountCallback.onChangeConfig. Any
                    // listeners of that change therefore see RestTimeHelper only after funSuccess
                    // has returned.
                    funSuccess?.invoke(response)

                    // 更新配置
                    AccountCallback.onChangeConfig()
                } else {
                    funFail?.invoke()
                }
            }

            // These callbacks are left empty, so this background fetch shows no loading dialog or
            // toast.
            override fun reLogin() {
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun showLoadingDialog() {
            }

            override fun hideLoadingDialog() {
            }

            override fun showToast(msg: String?) {

            }

            override fun onAfter() {
            }

            // This is the only error callback wired to funFail here.
            override fun fullErrorInfo(response: ErrorEntity?) {
                funFail?.invoke()
            }

            override fun fail(response: ErrorEntity?) {

            }

        })
    }


    /**
     * Builds the request entirely from the current RestTimeHelper values, so those values should
     * be set before this is called.
     */
    fun postRestConfig(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        // 使用时长设置
        val useTimeData = RestSettingReq.UseTimeData().apply {
            // Any text that is not an integer, such as "null" or "", becomes 0 through
            // toIntOrNull.
            useTimeType = RestTimeHelper.timeSetting.toIntOrNull() ?: 0
            everyDay = RestSettingReq.EveryDay().apply {
                useTime = RestTimeHelper.dailyUseTime.toIntOrNull() ?: 0
                restTime = RestTimeHelper.dailyRestTime.toIntOrNull() ?: 0
            }
            workDay = RestSettingReq.WorkDay().apply {
                useTime = RestTimeHelper.weekdayUseTime.toIntOrNull() ?: 0
                restTime = RestTimeHelper.weekdayRestTime.toIntOrNull() ?: 0
            }
            weekEnd = RestSettingReq.WeekEnd().apply {
                // With use-time type 0, the weekend values copy the daily ones. For example,
                // timeSetting "0" with dailyUseTime "60" sends a weekend useTime of 60, whatever
                // weekendUseTime holds.
                if (useTimeType == 0) {
                    this.useTime = RestTimeHelper.dailyUseTime.toIntOrNull() ?: 0
                    this.restTime = RestTimeHelper.dailyRestTime.toIntOrNull() ?: 0
                } else {
                    this.useTime = RestTimeHelper.weekendUseTime.toIntOrNull() ?: 0
                    this.restTime = RestTimeHelper.weekendRestTime.toIntOrNull() ?: 0
                }
            }
        }

        // 休息提醒
        val restReminderData = RestSettingReq.RestReminderData().apply {
            night = RestSettingReq.Night().apply {
                // The server gets the switches as 1 or 0; night and alarm read them through getter
                // methods, while sitting reads the sittingTipSwitch property directly.
                status = if (RestTimeHelper.getNightRestSwitch()) 1 else 0
                getUpTime = RestTimeHelper.wakeUpTime
                sleepTime = RestTimeHelper.sleepTime
            }
            alarm = RestSettingReq.Alarm().apply {
                status = if (RestTimeHelper.getBabyAlarmSwitch()) 1 else 0
                brushTime = RestTimeHelper.brushTeethTime
                eatTime = RestTimeHelper.haveMealTime
                lunchTime = RestTimeHelper.lunchBreakTime
            }
            sitting = RestSettingReq.Sitting().apply {
                status = if (RestTimeHelper.sittingTipSwitch) 1 else 0
            }
        }

        val req = RestSettingReq().apply {
            this.useTimeData = useTimeData
            this.restReminderData = restReminderData
        }

        // 提交休息设置
        RestSettingPresenter(null).setRestSettings(req, object : IRestSettingsCallback<Any?> {

            override fun onSuccess(response: Any?) {
                // 关闭请求休息配置更新
                RestTimeHelper.setUpdateRestConfig(false)
                funSuccess?.invoke()
            }

            override fun reLogin() {

            }

            override fun needSmsCodeCheckLogin() {

            }

            // Only fullErrorInfo reports failure to the caller; the other callbacks here do
            // nothing.
            override fun fullErrorInfo(response: ErrorEntity?) {
                funFail?.invoke()
            }

            override fun showLoadingDialog() {
            }

            override fun hideLoadingDialog() {
            }

            override fun showToast(msg: String?) {
            }

            override fun onAfter() {
            }

            override fun fail(response: ErrorEntity?) {
            }

        })
    }

}
