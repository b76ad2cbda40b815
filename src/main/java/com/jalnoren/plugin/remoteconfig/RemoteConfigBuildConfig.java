package com.jalnoren.plugin.remoteconfig;

/**
 * Build-time constants for this plugin; DEBUG is false and BUILD_TYPE is "release" here.
 */
public final class RemoteConfigBuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "com.jalnoren.plugin.remoteconfig";
}
