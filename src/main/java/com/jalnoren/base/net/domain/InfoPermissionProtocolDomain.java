/*
 * Wraps a BBDomain given only a debug URL and a release URL, leaving dev and pre unset on the
 * builder, locks it once built and returns its URL from getUrl, or an empty string when the field
 * is null.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：个人信息共享清单
 */
public class InfoPermissionProtocolDomain {
    private final static String GLOBAL_DEBUG = "https://udb.development.platform.kidsapp.example/Account/PersonalInfoList";
    private final static String GLOBAL_RELEASE = "https://udb.kidsapp.example/Account/PersonalInfoList";

    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("个人信息共享清单")
            .setDebugDomain(GLOBAL_DEBUG)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public InfoPermissionProtocolDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
