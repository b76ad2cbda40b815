/*
 * Looks up the bridge class by name on every call, invokes its static two-string openProtocol
 * method and turns any answer into text. If the class or method is absent, or the call throws, the
 * error is printed and null comes back.
 */
package com.jalnoren.utils;

import java.lang.reflect.Method;

/**
 * Calls the game/web protocol bridge (PlatformSystem.openProtocol) by reflection, so callers do
 * not depend on the bridge module.
 */
public class ExtendReflectUtil {
    private static final String PLATFORM_SYSTEM = "com.jalnoren.bbmodule.system.jni.PlatformSystem";

    /**
     * Runs the protocol url from the given platform ("1" 2D game, "2" 3D game, "3" web, "4" app)
     * and returns the bridge's answer, or null when it cannot be reached.
     */
    public static String openProtocol(String url, String platform) {
        try {
            // The method must be public and take exactly (String, String); any other signature
            // ends in null.
            Method method = Class.forName(PLATFORM_SYSTEM).getMethod("openProtocol", String.class, String.class);
            // The receiver is null because the method is static.
            Object result = method.invoke(null, url, platform);
            return result == null ? null : String.valueOf(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
