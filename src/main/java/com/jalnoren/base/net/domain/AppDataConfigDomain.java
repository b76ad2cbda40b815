/*
 * Builds a titled BBDomain whose dev and debug URLs match and whose pre and release URLs match,
 * locks it on construction, and exposes its URL through getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述:App配置数据
 */
public class AppDataConfigDomain {

    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("App配置数据")
            .setDevDomain("http://appdataconfig.development.platform.kidsapp.example")
            .setDebugDomain("http://appdataconfig.development.platform.kidsapp.example")
            .setPreDomain("https://appdataconfig.kidsapp.example/")
            .setReleaseDomain("https://appdataconfig.kidsapp.example/")
            .build();

    public AppDataConfigDomain() {
        // This runs after the field initializer, so the built domain is already locked before any
        // caller can reach getUrl.
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
