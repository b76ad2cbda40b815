/*
 * Keeps at most one download dialog for the app, plus a flag marking a show request as pending or
 * visible. showDownloadDialog sets the flag at once but builds the dialog in a task posted through
 * UIUtil, so the flag can be true before the dialog exists. Closing and resetting are posted the
 * same way.
 */
package com.ralbetec.jalnoren.main.download

import android.content.Context

import com.jalnoren.app.App
import com.jalnoren.utils.UIUtil

object PackageDownloadManager {

    private const val TAG = "PackageDownloadManager"

    private var dialog: PackageDownloadDialog? = null

    /**
     * 标识是否已经展示了弹窗
     */
    private var isShowing = false

    private fun showDialog(
        packName: String,
        from : String,
        context: Context
    ) {
        dialog = PackageDownloadDialog(packName, from, context).apply {
            show()
        }
    }

    // 检查是否可以打开游戏
    fun checkOpenGame(
        packName: String,
        from : String
    ): Boolean {
        // The open dialog's source takes precedence over the caller's. Opening is refused for one
        // fixed source while the main activity is current. Otherwise it is allowed when there is
        // no dialog, no package name, or the same package.
        val fromFromDialog = dialog?.from ?: from
        if (fromFromDialog == "知识列表" && App.isMainActivity(App.get().curAct)) return false
        return dialog == null || dialog?.downloadPackName.isNullOrBlank() || packName == dialog?.downloadPackName
    }

    fun closeDownloadDialog(
        releaseDownload: Boolean
    ) {
        UIUtil.postTaskSafely {
            closeDialog(
                releaseDownload
            )
        }
    }

    /**
     * 获取是否已经展示了弹窗
     */
    fun isShowDownloadDialog(): Boolean {
        return isShowing
    }

    /**
     * 点击关闭按钮
     */
    fun onClose() {
        UIUtil.postTaskSafely { reset() }
    }

    /**
     * 展示下载弹窗
     */
    fun showDownloadDialog(
        packName: String,
        from : String,
        context: Context
    ) {
        // Repeat calls are ignored while the flag is set.
        if (!isShowing) {
            isShowing = true
            try {
                UIUtil.postTaskSafely {
                    try {
                        showDialog(packName, from, context)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        reset()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                onClose()
            }
        }
    }

    private fun closeDialog(
        releaseDownload: Boolean
    ) {
        // Leaves the dialog reference and flag in place; only reset clears them.
        dialog?.close(
            releaseDownload
        )
    }

    private fun reset() {
        dialog = null
        isShowing = false
    }
}
