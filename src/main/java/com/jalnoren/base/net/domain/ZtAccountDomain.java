/*
 * Builds in the constructor a BBDomain that puts DEBUG_URL into dev and debug and RELEASE_URL into
 * pre and release, locks it right after, and returns its URL from getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：中台账号
 */
public class ZtAccountDomain {

    private final String DEBUG_URL = "http://udb.Development.platform.kidsapp.example/";
    private final String RELEASE_URL = "https://udb.kidsapp.example/";
    private final BBDomain bbDomain;

    public ZtAccountDomain() {
        bbDomain = new BBDomain.Builder()
            .setTitle("中台账号")
            .setDevDomain(DEBUG_URL)
            .setDebugDomain(DEBUG_URL)
            .setPreDomain(RELEASE_URL)
            .setReleaseDomain(RELEASE_URL)
            .build();
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
