/*
 * Posts FINISH_COUPON_EXPIRE_WINDOW when the coupon-expiry dialog fails to show or closes, paid or
 * not, so StartWindowsManager moves on to the insert step.
 */
package com.jalnoren.plugin.parentcenter.manager

import com.jalnoren.listeners.CouponDialogListener
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 优惠券过期弹窗回调。
 *
 * 显示失败或关闭时推进弹窗链。
 */
internal class CouponExpireListener : CouponDialogListener() {
    /**
     * Showing the dialog does not advance the chain.
     */
    override fun onShowSuccess() {
    }

    override fun onShowFailed(message: String) {
        RxBus.get().post(StartWindowsManager.TAG_START_WINDOWS_LINKS, StartWindowsManager.FINISH_COUPON_EXPIRE_WINDOW)
    }

    override fun onClose(isPaySuccess: Boolean) {
        RxBus.get().post(StartWindowsManager.TAG_START_WINDOWS_LINKS, StartWindowsManager.FINISH_COUPON_EXPIRE_WINDOW)
    }
}
