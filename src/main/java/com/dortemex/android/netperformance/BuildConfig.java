package com.dortemex.android.netperformance;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.dortemex.android.netperformance";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 10;

  public static final String VERSION_NAME = "1.0.8";

}
