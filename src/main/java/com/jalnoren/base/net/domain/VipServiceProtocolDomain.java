/*
 * Creates in the constructor a BBDomain that maps DEBUG_URL to dev and debug and RELEASE_URL to
 * pre and release, locks it straight away, and serves its URL through getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：会员服务协议
 */
public class VipServiceProtocolDomain {

    private final String DEBUG_URL = "https://h5-test.kidsapp.example/protocol/duck/protocol.html";
    private final String RELEASE_URL = "https://h5.kidsapp.example/protocol/duck/protocol.html";
    private final BBDomain bbDomain;

    public VipServiceProtocolDomain() {
        bbDomain = new BBDomain.Builder()
                .setTitle("会员服务协议")
                .setDevDomain(DEBUG_URL)
                .setDebugDomain(DEBUG_URL)
                .setPreDomain(RELEASE_URL)
                .setReleaseDomain(RELEASE_URL)
                .build();
        // The lock sits after the assignment, since a blank final field cannot be used until it
        // holds the built domain.
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
