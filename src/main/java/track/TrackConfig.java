/*
 * Compile-time constants naming the tracking package and marking the build as release with
 * debugging off.
 */
package track;

/**
 * 配置
 *
 */
public final class TrackConfig {
    public static final boolean DEBUG = false;
    public final static String PACKAGE_NAME = "com.example.android.lib.track.test";

    public final static String BUILD_TYPE = "release";
}
