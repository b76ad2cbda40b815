/*
 * Build flags and package name for this module, fixed to a release configuration.
 */
package com.jalnoren.plugin.ump;

public final class UmpConstants {


    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.jalnoren.plugin.ump";


}
