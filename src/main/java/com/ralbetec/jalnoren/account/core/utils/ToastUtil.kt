package com.ralbetec.jalnoren.account.core.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.ralbetec.android.base.BBModuleManager

/**
 * Toasts of the account pages, shown on the main thread.
 */
object ToastUtil {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showToastShort(msg: String?) {
        show(msg, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToastLong(msg: String?) {
        show(msg, Toast.LENGTH_LONG)
    }

    private fun show(msg: String?, duration: Int) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        val context = BBModuleManager.getContext() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show()
        } else {
            handler.post { Toast.makeText(context, msg, duration).show() }
        }
    }
}
