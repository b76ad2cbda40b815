/*
 * Builds a BBDomain with a title, a debug URL and a release URL that differ only in the final file
 * name, leaving the dev and pre slots unset; the constructor locks it and getUrl returns its URL.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：第三方信息共享清单
 */
public class InfoShareThirdProtocolDomain {
    private final static String GLOBAL_DEBUG = "https://agreement.cloud.kidsapp.example/OssFileCache/resources/agreement_template/" +
            "PA202203020002.html";
    private final static String GLOBAL_RELEASE = "https://agreement.cloud.kidsapp.example/OssFileCache/resources/agreement_template/" +
            "PA202203020005.html";

    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("第三方信息共享清单")
            .setDebugDomain(GLOBAL_DEBUG)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public InfoShareThirdProtocolDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
