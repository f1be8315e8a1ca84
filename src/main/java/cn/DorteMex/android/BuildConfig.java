package cn.DorteMex.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.DorteMex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "origin";
  public static final int VERSION_CODE = 137;
  public static final String VERSION_NAME = "5.18.0";
  public static final boolean IS_DEV = false;
  public static final String EXTRA_INFO = "";
  public static final int INVALID_ID = -1;
}
