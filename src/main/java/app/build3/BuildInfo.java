/*
 * Fixed build constants: debug flag off, application id and release build type.
 */
package app.build3;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.kwai.android.base";
  public static final String BUILD_TYPE = "release";
}
