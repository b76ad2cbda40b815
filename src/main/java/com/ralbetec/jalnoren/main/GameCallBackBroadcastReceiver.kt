/*
 * Relays the outcome of the sticker-book recommendation popup to the game callback layer through
 * an app-wide broadcast. The sending side posts a task through UIUtil.postTaskSafely, and that
 * task broadcasts an Intent with the shared action and one of two message strings under the shared
 * extra key. Nothing is received until register() attaches an instance to the App context.
 * onReceive then filters by action and turns each known message into a
 * GameCallbackManager.gameCallback call under a single callback name.
 */
package com.ralbetec.jalnoren.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.managers.GameCallbackManager
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 游戏回调广播接收器
 *
 */
class GameCallBackBroadcastReceiver : BroadcastReceiver() {

    companion object {

        //广播的 key
        private const val messageExtraKey = "key_message"

        //贴纸相关
        //--------------------
        //发送的广播事件
        private const val gameCallbackAction = "COM.BABY_BUS.ACTION_MESSAGE_GAME_CALLBACK"

        //贴纸显示推荐弹窗时，用户关闭了此弹窗
        private const val closeMessage = "MESSAGE_PASTER_BOOK_RECOMMEND_DIALOG_CLOSE"

        //贴纸显示推荐弹窗时，用户点击了此弹窗
        private const val clickMessage = "MESSAGE_PASTER_BOOK_RECOMMEND_DIALOG_CLICK"
        //--------------------

        /**
         * 注册广播事件
         */
        @JvmStatic
        fun register() {
            // Each call creates and registers another instance, so calling register() twice makes
            // every broadcast fire the game callback twice.
            val broadcastReceiver = GameCallBackBroadcastReceiver()
            val intentFilter = IntentFilter(gameCallbackAction)
            // From Android O upward the overload with Context.RECEIVER_EXPORTED is used, which
            // lets this receiver accept the action from other apps as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.get().registerReceiver(
                    broadcastReceiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                App.get().registerReceiver(broadcastReceiver, intentFilter)
            }
        }

        /**
         * 贴纸推荐 - 点击
         */
        fun sendPasterBookRecommendDialogClick() {
            logDebug("sendPasterBookRecommendDialogClick")
            // The log line is written at once on the calling thread, while the broadcast is
            // deferred to the task that UIUtil.postTaskSafely runs.
            UIUtil.postTaskSafely { sendClickBroadcast() }
        }

        /**
         * 贴纸推荐 - 关闭
         */
        fun sendPasterBookRecommendDialogClose() {
            logDebug("sendPasterBookRecommendDialogClose")
            UIUtil.postTaskSafely { sendCloseBroadcast() }
        }

        /**
         * 点击广播
         */
        private fun sendClickBroadcast() {
            // The action must equal gameCallbackAction or onReceive drops the intent, and the
            // message must sit under messageExtraKey for it to be read.
            val intent = Intent(gameCallbackAction)
            intent.putExtra(messageExtraKey, clickMessage)
            App.get().sendBroadcast(intent)
        }

        /**
         * 关闭广播
         */
        private fun sendCloseBroadcast() {
            val intent = Intent(gameCallbackAction)
            intent.putExtra(messageExtraKey, closeMessage)
            App.get().sendBroadcast(intent)
        }

        /**
         * 打印日志
         *
         * @param msg
         */
        private fun logDebug(msg: String) {
            if (BBHelper.isDebug()) {
                BBLogUtil.d("GameReceive_tag", msg)
            }
        }

    }

    /**
     * Close and click are both reported under this one name, and only the second argument to
     * gameCallback tells them apart.
     */
    private val callbackName = "ScienceRecommendDialogCallback"

    /**
     * 回调
     */
    override fun onReceive(context: Context, intent: Intent) {
        logDebug("BroadcastReceiver, onReceive")
        //action
        val action = intent.action
        // TextUtils.equals treats a null action as unequal to the constant, so an intent without
        // an action returns here.
        if (!TextUtils.equals(action, gameCallbackAction)) {
            return
        }
        //消息
        val message = intent.getStringExtra(messageExtraKey)
        logDebug("BroadcastReceiver, onReceive message = $message")
        // A missing extra gives null, and null or any unknown string matches neither branch, so no
        // callback fires and only the logs run. For example, the click message maps to "success".
        if (message == closeMessage) {
            //关闭事件
            GameCallbackManager.gameCallback(callbackName, "close")
        } else if (message == clickMessage) {
            //点击事件
            GameCallbackManager.gameCallback(callbackName, "success")
        }
        logDebug("BroadcastReceiver, onReceive 结束")
    }

}
