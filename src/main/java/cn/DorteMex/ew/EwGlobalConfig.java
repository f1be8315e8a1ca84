package cn.DorteMex.ew;

/**
 * Settings of the enhanced web container that EwManager fills from its EwConfig and its setters
 * and reads when it requests the container configuration (host / apiHost + configPath) and
 * reports the app (appId, versions, package name, user agent).
 */
public final class EwGlobalConfig {

    /** Host the configuration request is reported under. */
    public static String host = "";
    /** Host the configuration request is posted to. */
    public static String apiHost = "";
    /** Path of the configuration request. */
    public static String configPath = "";
    public static String appId = "";
    public static String appVersion = "";
    public static String buildNumber = "";
    public static String packageName = "";
    public static String userAgent = "";

    public static boolean debugMode;
    public static boolean traceEnabled;
    public static boolean statsEnabled;

    private EwGlobalConfig() {
    }
}
