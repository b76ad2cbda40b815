/*
 * Decides whether playback on mobile data needs verification, and shows the verification dialog.
 * The outcome is passed to a VerifyCallback supplied by the caller. On success it first records
 * the pass through UserManager.trafficVerifySuccess and then calls onSuccess. On failure it only
 * calls onFailed.
 */
package com.jalnoren.plugin.videool.manager

import com.jalnoren.app.App
import com.jalnoren.managers.UserManager
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.verify.base.VerifyManager

/**
 * 流量验证助手，统一处理流量验证逻辑。
 */
object TrafficVerifyHelper {

    /**
     * 是否需要流量验证
     *
     */
    @JvmStatic
    fun shouldVerifyTraffic(): Boolean {
        // True only when NetUtil reports traffic use and the UserManager switch is on at the same
        // time.
        return NetUtil.isUseTraffic() && UserManager.getSwitchTrafficVerify()
    }

    /**
     * 显示流量验证弹窗
     *
     */
    @JvmStatic
    fun showTrafficVerify(type: Int, callback: VerifyCallback) {
        // For the international app the title is null and no voice request is made. The dialog is
        // forced to show on App's current activity, and its listeners route to the shared handlers
        // below.
        VerifyManager.verifyNetworkMv()
            .setRequestVoice(!ApkUtil.isInternationalApp())
            .setTitle(if (ApkUtil.isInternationalApp()) null else "正在使用流量，如需继续请验证")
            .setVerifyType(2)
            .setForceShow(true)
            .addSuccessListener { result ->
                onVerifySuccess(callback, result)
            }
            .addFailListener { result ->
                onVerifyFailed(callback, result)
            }
            .show(App.get().curActivity)
    }

    /**
     * 验证成功的统一处理
     *
     */
    private fun onVerifySuccess(callback: VerifyCallback, result: Boolean) {
        UserManager.trafficVerifySuccess()
        callback.onSuccess()
    }

    /**
     * 验证失败的统一处理
     *
     */
    private fun onVerifyFailed(callback: VerifyCallback, result: Boolean) {
        callback.onFailed()
    }

    /**
     * 流量验证回调
     *
     */
    abstract class VerifyCallback {
        /**
         * Both methods default to doing nothing, so callers override only the outcome they handle.
         */
        open fun onSuccess() {}
        open fun onFailed() {}
    }
}
