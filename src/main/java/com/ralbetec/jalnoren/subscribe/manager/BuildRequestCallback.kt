/*
 * Refreshes the VIP packages once a remote config request finishes successfully, because the
 * packages' operating settings come from that config; a failed request is only logged.
 */
package com.ralbetec.jalnoren.subscribe.manager

import com.ralbetec.jalnoren.baseservice.module.IConfigManager
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger

/**
 * Description：远程配置请求结束后刷新套餐（套餐的运营配置来自远程配置）
 */
class BuildRequestCallback : IConfigManager.RequestCallback {
    override fun onResult(success: Boolean) {
        SubscribeLogger.logError("BuildRequestCallback", "配置请求结束：$success")
        if (success) {
            SubscribeBusinessHelper.refreshVipPackages()
        }
    }
}
