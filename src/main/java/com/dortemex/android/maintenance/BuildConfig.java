package com.dortemex.android.maintenance;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dortemex.android.maintenance";
  public static final String BUILD_TYPE = "release";
}
