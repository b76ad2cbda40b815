/*
 * Resolves URLs for a BBDomain: dev and debug use a fixed beta host, while pre and release take a
 * saved URL from storage, falling back to a built-in default. The domain is locked in the
 * constructor and read via getUrl.
 */
package com.jalnoren.base.net.domain;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：资源域名
 */
public class ResourceDomain {

    /**
     * Storage is read twice here, once per slot, and only at construction, so a later change to
     * the saved value needs a new instance.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("资源域名")
            .setDevDomain("http://pic.beta.kidsres.example/")
            .setDebugDomain("http://pic.beta.kidsres.example/")
            .setPreDomain(getReleaseResourceUrl())
            .setReleaseDomain(getReleaseResourceUrl())
            .build();

    public ResourceDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        if (bbDomain == null) {
            return "";
        }
        return bbDomain.getUrl();
    }

    /**
     * 读取已保存的资源域名，为空时使用默认域名
     *
     * @return 资源域名
     */
    private String getReleaseResourceUrl() {
        final String res_key = "resource_url";
        String resourceUrl;
        // App.writeSDCard picks the store, the key chain when true and shared preferences
        // otherwise, both under the same key.
        if (App.writeSDCard) {
            resourceUrl = KeyChainUtil.get().getKeyChain(res_key);
        } else {
            resourceUrl = SpUtil.getInstance().getString(res_key, "");
        }
        // A missing or empty saved value both end up with the default host.
        if (TextUtils.isEmpty(resourceUrl)) {
            resourceUrl = "http://apic.kidsapp.example/";
        }
        return resourceUrl;
    }
}
