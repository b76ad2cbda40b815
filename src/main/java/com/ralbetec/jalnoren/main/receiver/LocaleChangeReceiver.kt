/*
 * Listens for the system locale-change broadcast. When it arrives, it exits the app through
 * App.get().exit() and then starts the splash activity in a fresh task.
 */
package com.ralbetec.jalnoren.main.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalnoren.app.App
import com.jalnoren.utils.BBLogUtil

/**
 * 语言切换广播接收者
 */
class LocaleChangeReceiver : BroadcastReceiver() {

    private fun restartApp() {
        try {
            BBLogUtil.e("APP_TAG", "重启页面")
            // The splash activity is looked up by name. If the class is absent, only the stack
            // trace is printed and no activity is started.
            val cls = Class.forName("com.ralbetec.jalnoren.SplashAct")
            val intent = Intent(App.get(), cls)
            // NEW_TASK is needed because the start comes from the application context, and
            // CLEAR_TASK drops any activities still on the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            App.get().startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with any other action, or with a null intent, are ignored.
        if (Intent.ACTION_LOCALE_CHANGED == intent?.action) {
            BBLogUtil.e("APP_TAG", "收到语言切换")
            // 先退出进程
            App.get().exit()
            // 打开splash页面
            restartApp()
        }
    }


}
