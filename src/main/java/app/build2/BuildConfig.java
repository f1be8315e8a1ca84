package app.build2;

/**
 * 当前构建变种类型信息。
 */
public final class BuildConfig {

    /**
     * 默认 Debug 开关。
     */
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.example.android.maintenance";

    public static final String BUILD_TYPE = "release";

}
