package app.build;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.android.models";
  public static final String BUILD_TYPE = "release";
}
