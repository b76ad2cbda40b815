/*
 * Builds a BBDomain in the constructor, with DEBUG_URL in the dev and debug slots and RELEASE_URL
 * in pre and release, locks it, and hands its URL out through getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：优惠券兑换
 */
public class RedeemCouponDomain {

    private final String DEBUG_URL = "https://h5.beta.kidsapp.example/redemption/duck_redeemCoupon";
    private final String RELEASE_URL = "https://cdnjs.kidsapp.example/redemption/duck_redeemCoupon";
    private final BBDomain bbDomain;

    public RedeemCouponDomain() {
        bbDomain = new BBDomain.Builder()
                .setTitle("优惠券兑换")
                .setDevDomain(DEBUG_URL)
                .setDebugDomain(DEBUG_URL)
                .setPreDomain(RELEASE_URL)
                .setReleaseDomain(RELEASE_URL)
                .build();
        // The lock must come after the assignment, because the final field cannot be read before
        // it is set.
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
