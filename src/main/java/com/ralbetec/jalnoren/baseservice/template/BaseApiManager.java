/*
 * Subclasses supply a BBDomain. create builds services from a NetworkManager instance named after
 * the subclass, and getFullUrl joins the domain URL with a path.
 */
package com.ralbetec.jalnoren.baseservice.template;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.bbnetwork.NetworkInstance;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * Base of the per-backend API managers: a subclass names its domain, and services created here
 * resolve their relative paths against that domain's URL.
 */
public abstract class BaseApiManager {
    private NetworkInstance network;

    protected abstract BBDomain createDomain();

    public <T> T create(Class<T> service) {
        return getNetwork().create(service);
    }

    /**
     * @return the domain URL joined with the path
     */
    public String getFullUrl(String path) {
        // Joins the same way as BBNetWorkHelper.join: ("a/", "/b") and ("a", "b") both give "a/b",
        // and a null path returns the base.
        String base = createDomain().getUrl();
        if (base == null) {
            base = "";
        }
        if (path == null) {
            return base;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    private synchronized NetworkInstance getNetwork() {
        if (network == null) {
            // Created on first use only, so its base URL is whatever the domain gives at that
            // moment. The class name gives each subclass its own instance.
            network = NetworkManager.getInstance("api_" + getClass().getName())
                    .setBaseUrl(createDomain().getUrl())
                    .useDefaultConfig();
        }
        return network;
    }
}
