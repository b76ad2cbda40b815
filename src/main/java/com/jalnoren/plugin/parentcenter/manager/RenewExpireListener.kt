/*
 * Posts FINISH_MEMBER_RENEW_WINDOW when the renewal dialog fails to show or closes, so
 * StartWindowsManager continues with the coupon-expiry dialog.
 */
package com.jalnoren.plugin.parentcenter.manager

import com.jalnoren.listeners.CouponDialogListener
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 续费弹窗回调。
 *
 * 显示失败或关闭时推进弹窗链。
 */
internal class RenewExpireListener : CouponDialogListener() {
    /**
     * Only failure or close advances the chain.
     */
    override fun onShowSuccess() {
    }

    override fun onClose(isPaySuccess: Boolean) {
        RxBus.get().post(StartWindowsManager.TAG_START_WINDOWS_LINKS, StartWindowsManager.FINISH_MEMBER_RENEW_WINDOW)
    }

    override fun onShowFailed(message: String) {
        RxBus.get().post(StartWindowsManager.TAG_START_WINDOWS_LINKS, StartWindowsManager.FINISH_MEMBER_RENEW_WINDOW)
    }
}
