package com.ralbetec.jalnoren.ds.base;

/** Constants for this library module */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralbetec.jalnoren.ds.base";
  public static final String RELEASE_TIME = "2023-08-14 11:40:16";
  public static final int VERSION_CODE = 9656000;
  public static final String VERSION_NAME = "9.65.60.00";
  public static final String sdkVersion = "2.9.1";
}
