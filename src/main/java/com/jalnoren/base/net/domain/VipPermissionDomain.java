/*
 * Creates a BBDomain in the constructor with DEBUG_URL for the dev and debug slots and RELEASE_URL
 * for pre and release, locks it, and exposes its URL through getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：会员权益
 */
public class VipPermissionDomain {

    private final String DEBUG_URL = "https://h5-test.kidsapp.example/protocol/duck/permission.html";
    private final String RELEASE_URL = "https://h5.kidsapp.example/protocol/duck/permission.html";
    private final BBDomain bbDomain;

    public VipPermissionDomain() {
        bbDomain = new BBDomain.Builder()
                .setTitle("会员权益")
                .setDevDomain(DEBUG_URL)
                .setDebugDomain(DEBUG_URL)
                .setPreDomain(RELEASE_URL)
                .setReleaseDomain(RELEASE_URL)
                .build();
        // This comes after the assignment, because the final field cannot be read before it is
        // set.
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
