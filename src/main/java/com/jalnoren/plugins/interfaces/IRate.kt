/*
 * Contract for the five-star rating prompt. It declares a check on whether the prompt may show,
 * three show calls that return a Boolean, and a Google in-app review launch. A nested Listener
 * hears when the prompt is dismissed.
 */
package com.jalnoren.plugins.interfaces

/**
 * Desc: 五星
 */
interface IRate {

    /**
     * 是否终端与服务器允许弹出五星好评
     */
    fun canShowRateDialog():Boolean

    /**
     * 弹出好评弹窗
     */
    fun showRateDialog(from : String):Boolean

    /**
     * 弹出好评弹窗
     */
    fun showRateDialog(from : String, actionType : String, action : String):Boolean

    /**
     * 弹出好评弹窗 开放给link 带监听
     */
    fun showRateDialogInWindowLinks(from : String, lister : Listener?):Boolean

    /**
     * 启动Google应用内五星好评
     */
    fun googleRateInApp(actionType : String, callbackName : String)

    /**
     * 五星结果监听
     */
    interface Listener {
        // Sole callback; it reports only that the dialog closed, with no rating result.
        fun onDismiss()
    }
}
