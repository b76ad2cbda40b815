/*
 * Builds a BBDomain in the constructor from two instance constants, DEBUG_URL filling dev and
 * debug and RELEASE_URL filling pre and release, locks it, and returns its URL through getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：VIP兑换
 */
public class RedeemVipDomain {

    private final String DEBUG_URL = "https://h5.beta.kidsapp.example/redemption/duck_redeemVip";
    private final String RELEASE_URL = "https://cdnjs.kidsapp.example/redemption/duck_redeemVip";
    private final BBDomain bbDomain;

    public RedeemVipDomain() {
        bbDomain = new BBDomain.Builder()
                .setTitle("VIP兑换")
                .setDevDomain(DEBUG_URL)
                .setDebugDomain(DEBUG_URL)
                .setPreDomain(RELEASE_URL)
                .setReleaseDomain(RELEASE_URL)
                .build();
        // The lock follows the builder result, since the blank final field is unreadable until
        // assigned.
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
