package app.config6;

/**
 * 构建配置常量
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "com.dortemex.kf";

    public static final String VERSION_NAME = "0.0.0.5";

    public static final boolean IS_DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final boolean FLAG_ENABLED = true;
}
