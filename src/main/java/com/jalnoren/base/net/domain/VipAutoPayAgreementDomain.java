/*
 * Builds a BBDomain from two static URLs that differ only in host, GLOBAL_DEBUG for dev and debug
 * and GLOBAL_RELEASE for pre and release; the constructor locks it and getUrl returns its URL, or
 * an empty string when the field is null.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：自动续费协议
 */
public class VipAutoPayAgreementDomain {
    private final static String GLOBAL_DEBUG = "https://h5-test.kidsapp.example/protocol/duck/renewal.html";
    private final static String GLOBAL_RELEASE = "https://h5.kidsapp.example/protocol/duck/renewal.html";

    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("自动续费协议")
            .setDevDomain(GLOBAL_DEBUG)
            .setDebugDomain(GLOBAL_DEBUG)
            .setPreDomain(GLOBAL_RELEASE)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public VipAutoPayAgreementDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
