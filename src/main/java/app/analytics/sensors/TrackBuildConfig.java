/*
 * Fixed build constants for the tracking library: a release build type with debug turned off.
 */
package app.analytics.sensors;

public final class TrackBuildConfig {
    /**
     * 是否debug版本
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dortemex.android.lib.track";
    public static final String BUILD_TYPE = "release";
}
