package cn.DorteMex.activitymonitor;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "cn.DorteMex.activitymonitor";
  public static final String BUILD_TYPE = "release";
}
