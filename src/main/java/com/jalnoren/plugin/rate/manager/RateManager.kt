/*
 * Decides whether the rate guide may be shown, launches it, and drives the Play in-app review
 * flow, sending each outcome to the game engine through GameRateCallback. Two values persist
 * through SpUtil: a launch counter and a guide-active flag. The last action type and name and an
 * optional dismiss listener live in memory. The guide shows only when the count is exactly 2, the
 * remote switch is on and the flag is still true. A review request runs in a coroutine that awaits
 * the ReviewInfo task, launches the flow and maps the result to code 200, 406 or 500.
 */
package com.jalnoren.plugin.rate.manager

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.plugin.rate.R
import com.jalnoren.plugin.rate.game.GameRateCallback
import com.jalnoren.plugin.rate.ui.RateGuideActivity
import com.jalnoren.plugins.interfaces.IRate
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 描述	：评分弹窗管理
 */
object RateManager {
    private const val guideActivateKey = "SP_GOOGLE_RATE_GUIDE_ACTIVATE"
    private const val launchCountKey = "HOME_LAUNCH_COUNT_4_RATE_DIALOG"

    /**
     * 启动次数
     */
    private fun getLaunchCount(): Long {
        return SpUtil.getInstance().getLong(launchCountKey, 0)
    }

    private fun isRateDisabledByConfig(): Boolean {
        // The switch defaults to true, so a missing config entry allows the dialog.
        if (ConfigManager.getInstance().getConfig("matrix_Rate_Switch", "switch", true)) {
            return false
        }
        // When the switch is off, the count is forced to 3, so later checks already fail at the
        // launch-count step; for example, a count of 2 becomes 3 and further launches only raise
        // it.
        saveLaunchCount(3)
        return true
    }

    private fun saveLaunchCount(l: Long) {
        SpUtil.getInstance().putLong(launchCountKey, l)
    }

    /**
     * 清除弹窗激活值
     */
    fun deactivateGuide() {
        SpUtil.getInstance().putBoolean(guideActivateKey, false)
    }

    fun incrementLaunchCount() {
        saveLaunchCount(getLaunchCount() + 1)
    }

    /**
     * 显示评价弹窗
     */
    fun showRateDialog(from: String): Boolean {
        return showRateDialogWithAction(from, "", "")
    }

    /**
     * 弹窗关闭监听
     */
    private var listener: IRate.Listener? = null
    /**
     * Set together with the listener so that onDismiss fires once per showRateDialogWithListener
     * call; notifyListenerDismissed clears both.
     */
    private var listenerPending = false

    fun notifyListenerDismissed() {
        if (!listenerPending) return
        listener?.onDismiss()
        listener = null
        listenerPending = false
    }

    fun showRateDialogWithListener(from: String, lister: IRate.Listener?): Boolean {
        listener = lister
        listenerPending = true
        return showRateDialog(from)
    }

    /**
     * 点击关闭按钮
     */
    fun onCloseClicked() {
        // Code "2" reaches the engine only if a non-empty action name was stored by
        // showRateDialogWithAction.
        reportResult("2", "click_close")
        // With the flag false, canShowRateDialog fails at its third check.
        SpUtil.getInstance().putBoolean(guideActivateKey, false)
    }

    private var actionType: String = ""
    private var actionName: String = ""

    /**
     * 显示评分对话框
     * @return 成功失败
     */
    fun showRateDialogWithAction(
        from: String,
        actionType: String,
        action: String
    ): Boolean {
        // These are stored before any check, so the failure reports below and later reports from
        // the guide go to this caller; an empty action turns reporting off.
        this.actionType = actionType
        this.actionName = action

        // Network is checked before eligibility; each failure sends its code ("-1" or "0"),
        // releases a pending listener and returns false.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(UIUtil.getString(R.string.setting_net))
            reportResult("-1", "net_error")
            notifyListenerDismissed()
            return false
        }
        if (!canShowRateDialog()) {
            reportResult("0", "already_show")
            notifyListenerDismissed()
            return false
        }
        // With no current activity, this returns false without sending a report.
        val curAct = App.get().curAct ?: return false
        RateGuideActivity.launch(curAct)
        return true
    }

    /**
     * 是否允许展示
     * 经启动次数(仅第二次启动)、配置、是否展示过，三层校验
     * @return true，允许
     */
    fun canShowRateDialog(): Boolean {
        // The count comes from incrementLaunchCount: the first init gives 1 (not shown), the
        // second gives 2 (shown), and the third gives 3 (not shown).
        if (getLaunchCount() != 2L) {
            logDebug("不展示，不是第二次启动")
            return false
        }
        if (isRateDisabledByConfig()) {
            logDebug("不展示，开关关闭")
            return false
        }
        if (!SpUtil.getInstance().getBoolean(guideActivateKey, true)) {
            logDebug("已展示过")
            return false
        }
        logDebug("展示弹窗")
        return true
    }

    /**
     * 回调上报
     */
    fun reportResult(code: String, message: String) {
        // An empty action name means no engine callback is wanted.
        if (actionName.isEmpty()) {
            return
        }
        val s = GameRateCallback.buildParams(code, message)
        GameRateCallback.sendCallback(actionType, actionName, s)
    }

    /**
     * 请求评价弹窗
     */
    fun requestReview(activity: Activity, onFinish: (() -> Unit)?) {
        launchReviewCoroutine(null, null, activity, onFinish)
    }

    /**
     * 游戏版弹窗
     */
    fun requestReviewWithAction(actionType: String?, callbackName: String?, activity: Activity) {
        launchReviewCoroutine(actionType, callbackName, activity, null)
    }

    // ===== 内部实现 =====
    private fun launchReviewCoroutine(
        actionType: String?,
        callbackName: String?,
        activity: Activity,
        onFinish: (() -> Unit)?
    ) {
        // Each request builds a new scope on the Default dispatcher, so the work is not bound to
        // the activity's lifecycle.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // 创建 ReviewManager 实例
                val manager = ReviewManagerFactory.create(activity)
                // 请求启动 API 所需的 ReviewInfo
                val reviewInfo = manager.requestReviewFlow().await()
                // 启动应用评价流程
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // The completion listener maps success to 200, cancel to 406 and any other outcome
                // to 500.
                flow.addOnCompleteListener {
                    reportFlowResult(onFinish, actionType, callbackName, it)
                }
                flow.addOnFailureListener {
                    reportFlowFailure(actionType, callbackName, onFinish, it)
                }
            } catch (e: Exception) {
                // Failures while creating the manager or requesting ReviewInfo, including the
                // exception rethrown by await, are reported as 500 with their message before
                // onFinish runs.
                GameRateCallback.sendCallback(
                    actionType,
                    callbackName,
                    GameRateCallback.buildParams("500", e.message)
                )
                onFinish?.invoke()
            }
        }
    }

    // 挂起等待 Task 完成并返回结果
    private suspend fun Task<ReviewInfo>.await(): ReviewInfo =
        suspendCoroutine { cont ->
            addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The coroutine resumes with the ReviewInfo only on success; otherwise it
                    // throws the task's exception, or an IllegalStateException, into the caller's
                    // try block.
                    cont.resume(task.result)
                } else {
                    cont.resumeWithException(task.exception ?: IllegalStateException("Unknown error"))
                }
            }
        }

    private fun reportFlowResult(
        onFinish: (() -> Unit)?,
        actionType: String?,
        callbackName: String?,
        task: Task<Void>
    ) {
        val params: String = when {
            task.isSuccessful -> GameRateCallback.buildParams("200", "success")
            task.isCanceled -> GameRateCallback.buildParams("406", "cancel")
            else -> GameRateCallback.buildParams("500", task.exception?.message)
        }

        // Here onFinish runs before the engine callback, while reportFlowFailure sends the
        // callback first.
        onFinish?.invoke()
        GameRateCallback.sendCallback(actionType, callbackName, params)
    }

    private fun reportFlowFailure(
        actionType: String?,
        callbackName: String?,
        onFinish: (() -> Unit)?,
        e: Exception
    ) {
        GameRateCallback.sendCallback(
            actionType,
            callbackName,
            GameRateCallback.buildParams("500", e.message)
        )
        onFinish?.invoke()
    }

    /**
     * Every eligibility decision is logged under this tag.
     */
    private const val logTag = "rate_dialog_log"
    private fun logDebug(msg: String) {
        LogUtil.d(logTag, msg)
    }
}
