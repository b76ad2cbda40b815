/*
 * Compile-time constants for this module's build: release type, debugging off, and its package
 * name.
 */
package com.jalnoren.plugin.subscribe;

public final class SubscribeConfig {
    public static final boolean debug = false;
    public static final String buildType = "release";
    public static final String packageName = "com.jalnoren.plugin.subscribe";
}
