/*
 * Compile-time build constants: debugging off, a release build type, and the UI library package
 * name.
 */
package app.config;

public final class AppConfig {

    public static final boolean IS_DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.dortemex.ui";
    public static final String BUILD_TYPE = "release";

}
