/*
 * Exposes the rating module to the host app under the module name "RATE" and returns itself as the
 * IRate implementation. Every rating call is forwarded to the RateManager singleton, which holds
 * all state. The launch counter moves only in initSDK, so whether the dialog may show depends on
 * how many times initSDK has run.
 */
package com.jalnoren.plugin.rate

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.template.AppModule
import com.jalnoren.plugin.rate.manager.RateManager
import com.jalnoren.plugins.interfaces.IRate

/**
 * 描述	：评分组件
 */
class PluginRate(context: Context) : AppModule<IRate>(context), IRate {

    override fun getModuleName(): String {
        return "RATE"
    }

    override fun desc(): String {
        return "评分组件"
    }

    override fun getModuleImpl(): IRate {
        return this
    }

    override fun initSDK() {
        super.initSDK()
        // Each initSDK call adds one to the stored launch count, and RateManager shows the guide
        // only when that count is exactly 2.
        RateManager.incrementLaunchCount()
    }

    /**
     * 显示评分对话框
     */
    override fun showRateDialog(from: String): Boolean {
        return RateManager.showRateDialog(from)
    }

    /**
     * 显示评价对话框，并添加监听
     */
    override fun showRateDialogInWindowLinks(from: String, lister: IRate.Listener?): Boolean {
        return RateManager.showRateDialogWithListener(from, lister)
    }

    /**
     * 评分弹窗，供游戏调用
     */
    override fun showRateDialog(from: String, actionType: String, action: String): Boolean {
        return RateManager.showRateDialogWithAction(from, actionType, action)
    }

    /**
     * 获取是否需要弹出评论弹窗
     */
    override fun canShowRateDialog(): Boolean {
        return RateManager.canShowRateDialog()
    }

    /**
     * Google 应用内评价，供游戏调用
     */
    override fun googleRateInApp(actionType: String, callbackName: String) {
        // Uses the host's current activity as the context for the Play review flow.
        RateManager.requestReviewWithAction(actionType, callbackName, App.get().curActivity)
    }

}
