/*
 * Shared names, limits and mutable static state for the enhanced web view container: file names
 * and URL prefixes for locally stored web bundles, argument and config keys, the config request
 * host and path, and the update and patch switches.
 */
package cn.DorteMex.enhancedwebview;

public class WebConstants {
    /**
     * Both start as empty strings rather than null.
     */
    public static String lastVersion = "";
    public static String lastUrl = "";
    /**
     * Null until assigned.
     */
    public static String pendingPatch;
    /**
     * Gateway host of the container config request, and the config path that follows it.
     */
    public static String BASE_URL = EwConstants.gatewayHost;
    public static String CONFIG_PATH = EwConstants.ewConfigPath;

    public final static String publicChannel = "public";

    public final static String ewCashPrefix = "ewcash";
    public final static String rnPrefix = "rn_";
    public final static String ewPrefix = "ew_";
    public final static String fileUrlPrefix = "file://";
    public final static String assetWwwPath = "/android_asset/www/";
    public final static String assetRnUrlPrefix = "assets://rn/";
    public final static String wwwDirName = "www";
    public final static String indexHtmlName = "index.html";
    public final static String indexBundleName = "index.bundle";
    public final static String tempSuffix = ".temp";
    public final static String ewJsonName = "ew.json";
    public final static String patchJsonName = "patch.json";

    /**
     * 5 * 1000 gives 5000 milliseconds, that is, five seconds.
     */
    public final static long timeoutMillis = 5 * 1000;

    /**
     * Both switches start off and are plain static fields that any code can change.
     */
    public static boolean updateEnabled = false;
    public static boolean patchEnabled = false;

    public static final String ewUpdateSwitchKey = "ewUpdateSwitch";

    public static final String sceneFlagKey = "sceneFlag";
    public static final String flashScreenKey = "flashScreen";
    public static final String homePopupKey = "homePopup";

    public static final String deepLinkInstanceKey = "isDeepLinkInstance";
}
