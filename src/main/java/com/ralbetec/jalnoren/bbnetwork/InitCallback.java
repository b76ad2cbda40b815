/*
 * setCommonHeaderInfo fills a map that the caller provides with header names and values.
 * uncaughtException is optional and does nothing unless the app overrides it.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;

/**
 * Hooks the app gives the network core at init: the common request headers and errors the core
 * cannot handle itself.
 */
public interface InitCallback {
    void setCommonHeaderInfo(Map<String, String> header);

    default void uncaughtException(String msg, Throwable t) {
    }
}
