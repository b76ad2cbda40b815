/*
 * Holds one BBDomain with a separate URL in each of the dev, debug, pre and release slots, all
 * carrying the same path and query, locks it in the constructor and serves its URL via getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：在线客服
 */
public class CustomerServiceDomain {

    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("在线客服")
            .setDevDomain("https://h5.dev.kidsapp.example/customer/v2?isMatrix=1")
            .setDebugDomain("https://h5.beta.kidsapp.example/customer/v2?isMatrix=1")
            .setPreDomain("https://h5.sim.kidsapp.example/customer/v2?isMatrix=1")
            .setReleaseDomain("https://cdnjs.kidsapp.example/customer/v2?isMatrix=1")
            .build();

    public CustomerServiceDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        // Callers get an empty string rather than null when no domain is held.
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
