package app.preloader;

/**
 * Compile-time constants; with DEBUG false, code guarded by it can be dropped at build time.
 */
public final class PreloaderConfig {
  /**
   * Debug mode switch.
   */
  public static final boolean DEBUG = false;

  /**
   * The application ID.
   */
  public static final String APPLICATION_ID = "com.example.preloader";

  /**
   * The build type: "debug" or "release".
   */
  public static final String BUILD_TYPE = "release";
}
