/*
 * Shows queued dialogs one at a time, in the order they were added. Each entry is polled into
 * currentDialog. The slot is cleared only when the dialog is dismissed, when its close action
 * finishes through QueueAdvanceCallback, or when showing throws. Both enqueue and showDialog add
 * an item and then try to advance at once. When nothing is left to show, emptyListener fires once
 * and is then dropped.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.app.Dialog
import android.content.DialogInterface
import com.jalnoren.plugin.parentcenter.base.DialogItem
import com.jalnoren.plugin.parentcenter.base.DialogItem.DialogFinishCallback
import java.util.LinkedList

/**
 * 通用弹窗队列单例：按入队顺序逐个展示弹窗。
 */
object DialogQueueManager {
    /**
     * FIFO order comes from offer at the tail and poll from the head.
     */
    private val dialogQueue: LinkedList<DialogItem> = LinkedList()
    /**
     * Non-null while an item is showing or its close action is still running; it blocks every
     * later item.
     */
    private var currentDialog: DialogItem? = null
    /**
     * This is cleared after it fires, so it has to be set again before each wait for an empty
     * queue.
     */
    var emptyListener: QueueEmptyListener? = null

    interface QueueEmptyListener {
        fun onQueueEmpty()
    }

    /**
     * 直接入队一个 DialogItem。
     */
    fun enqueue(fifoDialog: DialogItem) {
        dialogQueue.offer(fifoDialog)
        // A null dialog adds nothing; it only tries to advance the queue.
        showDialog(null)
    }

    /**
     * 显示弹窗（内部队列，默认所有弹窗无优先级限制）。
     *
     * 队列决定展示顺序，避免多弹窗叠加。
     */
    fun showDialog(dialog: Dialog?, listener: DialogInterface.OnDismissListener? = null) {
        if (dialog != null) {
            val showDialog = DialogItem(dialog, listener)
            dialogQueue.offer(showDialog)
        }
        // The new item waits; the finishing item calls showDialog(null) again to reach it.
        if (currentDialog != null) {
            return
        }
        try {
            currentDialog = dialogQueue.poll()
            if (currentDialog != null) {
                if (currentDialog!!.dialog != null) {
                    currentDialog!!.dialog!!.show()
                    //监听对话框消失事件，在消失时回调监听器，并置空当前对话框
                    //然后重新调用 showDialog() 方法展示下一个对话框
                    currentDialog!!.dialog!!.setOnDismissListener(DialogInterface.OnDismissListener { di ->
                        val item = currentDialog
                        // The caller's own dismiss listener runs first, and only then is the slot
                        // freed for the next item.
                        item!!.dismissListener?.onDismiss(di)
                        currentDialog = null
                        showDialog(null)
                    })
                } else if (currentDialog!!.closeAction != null) {
                    // Dialog 为空时执行 closeAction，并在完成时推进队列
                    currentDialog!!.finishCallback = QueueAdvanceCallback()
                    // The queue stays blocked until the close action calls finishCallback. The
                    // callback is set before close() so that a synchronous finish still advances
                    // the queue.
                    currentDialog!!.closeAction!!.close()
                } else {
                    if (emptyListener != null) {
                        // 没有可展示内容时触发空回调
                        emptyListener!!.onQueueEmpty()
                        emptyListener = null
                    }
                    // An item with neither a dialog nor a close action is dropped, and the
                    // recursive call moves on to the next item.
                    currentDialog = null
                    showDialog(null)
                }
            } else if (emptyListener != null) {
                // 队列为空时直接触发空回调
                emptyListener!!.onQueueEmpty()
                emptyListener = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Reports a dismissal with a null DialogInterface and frees the slot, so a later call
            // can show again.
            currentDialog!!.dismissListener?.onDismiss(null)
            currentDialog = null
        }
    }

    /**
     * 供异步弹窗完成时调用，推进队列。
     */
    private class QueueAdvanceCallback : DialogFinishCallback {
        /**
         * This plays the role of the dismiss listener for items that only have a close action.
         */
        override fun onFinished() {
            currentDialog = null
            showDialog(null)
        }
    }
}
