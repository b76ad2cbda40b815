package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：退款申请
 */
public class RefundDomain {

    private final String DEBUG_URL = "https://h5.beta.kidsapp.example/refund/duck_refund";
    private final String RELEASE_URL = "https://cdnjs.kidsapp.example/refund/duck_refund";
    private final BBDomain bbDomain;

    public RefundDomain() {
        bbDomain = new BBDomain.Builder()
                .setTitle("退款申请")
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
