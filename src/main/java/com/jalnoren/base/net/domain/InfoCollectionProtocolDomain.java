/*
 * Wraps a BBDomain that gets a title plus only a debug and a release URL, two documents under one
 * shared path prefix, while dev and pre are never set on the builder. The domain is locked in the
 * constructor and read through getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：个人信息收集清单
 */
public class InfoCollectionProtocolDomain {
    private final static String GLOBAL_DEBUG = "https://agreement.cloud.kidsapp.example/OssFileCache/resources/agreement_template/" +
            "PA202203020001.html";
    private final static String GLOBAL_RELEASE = "https://agreement.cloud.kidsapp.example/OssFileCache/resources/agreement_template/" +
            "PA202203020004.html";

    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("个人信息收集清单")
            .setDebugDomain(GLOBAL_DEBUG)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public InfoCollectionProtocolDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
