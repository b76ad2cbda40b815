/*
 * Adds a home-page-show interceptor that launches the update flow on the first home-page show when
 * an update is due. Both the check and the launch go to the Huawei pay plugin when HuaweiPao
 * returns one, and to JalnorenUpdatePao otherwise. dispatchInterceptorEvent dispatches once and
 * drops the reference, so a later call does nothing until initUpdateInterceptor runs again.
 */
package com.jalnoren.managers

import android.os.Bundle
import com.jalnoren.plugins.pao.JalnorenUpdatePao
import com.jalnoren.plugins.pao.HuaweiPao
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowManager

object UpdateManager {

    var isUpdateBefore = false

    /**
     * 首页展示拦截器
     */
    var updateInterceptor: HomePageShowInterceptor? = null

    fun initUpdateInterceptor() {
        updateInterceptor = object : HomePageShowInterceptor() {
            override fun getPriority(): Int {
                // Priority 100 orders this interceptor against others that HomePageShowManager
                // holds.
                return 100
            }

            override fun getDesc(): String? {
                return null
            }

            override fun onHomePageShow(
                isFirst: Boolean,
                bundle: Bundle?,
            ): Boolean {
                // Returns true only after it has started the update; later shows and the no-update
                // case return false.
                if (isFirst && isUpdate()) {
                    launchJalnorenUpdate()
                    return true
                }
                return false
            }
        }
        HomePageShowManager.addInterceptor(updateInterceptor)
    }

    fun dispatchInterceptorEvent() {
        updateInterceptor?.dispatch()
        // Cleared after dispatch so the same interceptor is not dispatched twice.
        updateInterceptor = null
    }

    internal fun isUpdate(): Boolean {
        val iHuaweiPay = HuaweiPao.getHuaweiPayPlugin()
        // When a Huawei pay plugin is present, it decides the update instead of JalnorenUpdatePao.
        return if (iHuaweiPay != null) iHuaweiPay.isUpdate()
        else JalnorenUpdatePao.isUpdate()
    }

    internal fun launchJalnorenUpdate() {
        val iHuaweiPay = HuaweiPao.getHuaweiPayPlugin()
        // Uses the same plugin choice as isUpdate, so the launch matches the source that reported
        // the update.
        if (iHuaweiPay != null) iHuaweiPay.launchJalnorenUpdate()
        else JalnorenUpdatePao.launchJalnorenUpdate()
    }
}
