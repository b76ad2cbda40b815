package com.jalnoren.plugin.rest;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.jalnoren.plugin.rest";

    public static final java.lang.String BUILD_TYPE = "release";
}
