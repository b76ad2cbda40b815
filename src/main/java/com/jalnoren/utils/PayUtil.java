/*
 * Decides whether purchases are offered: the international build always offers them, and otherwise
 * any one of the four channel pay checks in ApkUtil is enough.
 */
package com.jalnoren.utils;

/**
 * Whether payment is offered in this build.
 */
public class PayUtil {

    /**
     * Purchases are offered in the international build (Play Billing) and on domestic channels
     * with a supported pay service.
     */
    public static boolean isPayOpen() {
        if (ApkUtil.isInternationalApp()) {
            return true;
        }
        return ApkUtil.isSupportHuaweiPay() || ApkUtil.isSupportXiaoPay()
                || ApkUtil.isSupportOppoPay() || ApkUtil.isSupportVivoPay();
    }
}
