/*
 * Fixed build constants for the bbs module: a release build type with debug turned off.
 */
package app.bbs.config;

public final class BbsBuildConfig {
    /**
     * 是否debug版本
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dortemex.android.bbs";
    public static final String BUILD_TYPE = "release";
}
