/*
 * Gives callers the app-close native ad. getView returns null unless an ad is loaded and a current
 * activity exists, and otherwise builds the view through the provider. Closing and the media info
 * are passed straight to ShutdownProvider.
 */
package com.jalnoren.plugin.adbase.shutdown

import android.content.Context
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.ralbetec.jalnoren.ad.strategy.api.BNative

/**
 * Des:应用关闭
 */
object ShutdownAdHelper : BaseHelper<BNative, ShutdownProvider>() {

    override fun getTag(): String = "ShutDown_TAG"


    override fun initProvider() {
        provider = ShutdownProvider()
    }


    fun getView(closeViewList: List<View>, clickViewList: List<View>): View? {
        if (!isLoaded()) return null
        return App.get().curAct?.let {
            return@let provider.getView(closeViewList, clickViewList, it)
        }
    }

    /**
     * 关闭广告
     */
    fun close(context: Context?, isForce: Boolean = false) {
        provider.close(context, isForce)
    }

    override fun isNeedReload(): Boolean = true

    fun getShutdownInfo(): ADMediaBean? = provider.getShutdownInfo()
}
