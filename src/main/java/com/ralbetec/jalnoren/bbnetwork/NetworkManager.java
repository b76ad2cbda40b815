/*
 * Keeps one NetworkInstance per name in a static map for the life of the process. init stores the
 * platform and the callback used for common headers. create uses the default instance, which is
 * the only one that gets the default configuration automatically.
 */
package com.ralbetec.jalnoren.bbnetwork;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkCallbacks;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the network core: init once with the platform type and the header callback,
 * then create Retrofit services from the default instance or from a named one.
 */
public class NetworkManager {
    private static final String DEFAULT_NAME = "default";
    /**
     * Guarded by the class lock through the synchronized getInstance; entries are never removed.
     */
    private static final Map<String, NetworkInstance> instances = new HashMap<>();

    /**
     * Nothing here forces init to run before create. HeaderInjectInterceptor asks NetworkCallbacks
     * for the common headers on every request.
     */
    public static void init(String type, InitCallback callback) {
        ProjectUtil.setPlatform(type);
        NetworkCallbacks.setCallback(callback);
    }

    public static <T> T create(Class<T> service) {
        return getInstance().create(service);
    }

    public static NetworkInstance getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * @return the instance registered under this name, made on first use; the default instance
     * comes with the default configuration, others are configured by their caller
     */
    public static synchronized NetworkInstance getInstance(String name) {
        NetworkInstance instance = instances.get(name);
        if (instance == null) {
            instance = new NetworkInstance(name);
            if (DEFAULT_NAME.equals(name)) {
                instance.useDefaultConfig();
            }
            instances.put(name, instance);
        }
        return instance;
    }
}
