package app.config5;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.dortemex.kefu";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 41;
  public static final String versionName = "3.2.1.2";
  public static final boolean logEnabled = true;
}
