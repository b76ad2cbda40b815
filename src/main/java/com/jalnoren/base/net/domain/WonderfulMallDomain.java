/*
 * Holds a BBDomain with a distinct URL in each of the dev, debug, pre and release slots, all
 * ending in the same path; it is locked when the object is constructed and its URL is read through
 * getUrl.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：奇妙商城
 */
public class WonderfulMallDomain {


    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("奇妙商城")
            .setDevDomain("https://h5.dev.kidsapp.example/mall/index")
            .setDebugDomain("https://h5.beta.kidsapp.example/mall/index")
            .setPreDomain("https://h5.sim.kidsapp.example/mall/index")
            .setReleaseDomain("https://cdnjs.kidsapp.example/mall/index")
            .build();

    public WonderfulMallDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }
}
