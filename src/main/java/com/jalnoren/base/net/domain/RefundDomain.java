/*
 * Holds the refund page address for the dev, debug, pre and release setups in one BBDomain, locks
 * it once on construction and returns whatever BBDomain.getUrl gives.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：退款
 */
public class RefundDomain {

    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("退款")
            .setDevDomain("https://h5.dev.kidsapp.example/refund/index")
            .setDebugDomain("https://h5.beta.kidsapp.example/refund/index")
            .setPreDomain("https://h5.sim.kidsapp.example/refund/index")
            .setReleaseDomain("https://cdnjs.kidsapp.example/refund/index")
            .build();

    public RefundDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
