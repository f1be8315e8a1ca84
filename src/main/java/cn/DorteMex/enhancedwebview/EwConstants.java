/*
 * Shared string constants for the enhanced web view: the gateway host and config path, the JS
 * bridge name, bundle keys, and enhancedWebViewPath, which RouterHistoryModule also uses as the
 * preference key for router history.
 */
package cn.DorteMex.enhancedwebview;

public class EwConstants {

    // 获取配置template配置的Path，以拼接URL
    public static String gatewayHost = "https://cl-gateway.example";
    /**
     * Like gatewayHost and bridgeName, this field is not final, so other code can reassign it at
     * runtime.
     */
    public static String ewConfigPath = "/cl-common-api/api/ewConfig/getEwConfig";

    public static String bridgeName = "THBridge";

    public static final String activityKey = "activity";
    public static final String kylinKey = "kylin";

    /* 这里存储的是WebView的地址 */
    public static final String enhancedWebViewPath = "/enhancedWebView";
    public static final String referOriginUrlKey = "referOriginUrl";
    public static final String originUrlKey = "originUrl";
    public static final String routerHistoryKey = "router_history";

    public static final String[] vuePages = new String[]{
            "/vue/NaActivity/pages/home/index",
            "/vue/vueTest/pages/home/index"
    };


}
