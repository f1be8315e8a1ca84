package cn.dortemex.flipper;

/**
* Automatically generated file. DO NOT MODIFY
*/
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.dortemex.flipper";
  public static final String BUILD_TYPE = "release";
}
