/*
 * Eagerly created singleton with no state of its own; create passes the service interface straight
 * to NetworkManager.create and returns its result.
 */
package com.ralbetec.jalnoren.network;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * Service factory of the account modules; their services carry absolute URLs and the business
 * dynamic header, so they share the network core's default instance.
 */
public class BBNetwork {
    private static final BBNetwork INSTANCE = new BBNetwork();

    public static BBNetwork getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return NetworkManager.create(service);
    }
}
