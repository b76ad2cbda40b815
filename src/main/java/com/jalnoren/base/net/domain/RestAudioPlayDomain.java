/*
 * Builds a BBDomain from three static URLs, with dev and debug sharing DEVELOPMENT, pre taking
 * OUTSIDE_TEST and release its own RELEASE, then locks it in the constructor and exposes it
 * through getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述:欢迎页音频播放
 */
public class RestAudioPlayDomain {

    private final static String DEVELOPMENT = "http://api-audiodata.development.platform.kidsapp.example/";
    private final static String OUTSIDE_TEST = "http://api-audiodata.staging.platform.kidsapp.example/";
    private final static String RELEASE = "https://api-audiodata.kidsapp.example/";

    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("欢迎页音频播放")
            .setDevDomain(DEVELOPMENT)
            .setDebugDomain(DEVELOPMENT)
            .setPreDomain(OUTSIDE_TEST)
            .setReleaseDomain(RELEASE)
            .build();

    public RestAudioPlayDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
