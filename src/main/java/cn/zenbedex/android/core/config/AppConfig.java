package cn.zenbedex.android.core.config;

import cn.zenbedex.android.shell.settings.Constants;

public class AppConfig {

    /**
     * 网络请求超时时间
     **/
    public static int timeout = 3000;
    public static String envType = Constants.DEFAULT_ENV_TYPE;
    public static String doubleUrl = Constants.DEFAULT_DOUBLE_URL;
    public static String proxyUrl = Constants.DEFAULT_PROXY_URL;
    public static String customUrl = Constants.DEFAULT_CUSTOM_URL;
    public static String partnerCode = Constants.DEFAULT_PARTNER_CODE;
    /**
     * 调试模式开关
     */
    public static boolean debugMode = false;
    /**
     * 沙箱模式开关
     */
    public static boolean sandboxMode = false;
    public static boolean forceHttps = false;
    public static int maxCacheSize = Integer.MAX_VALUE;
    public static String domain = Constants.DEFAULT_DOMAIN;
    public static String appName = Constants.DEFAULT_APPNAME;
    /**
     * 是否跳过收集采集
     */
    public static boolean skipCollect = false;
    /**
     * 是否走缓存， 默认 true
     */
    public static boolean enableCache = true;
    /**
     * 开启 SDK 内部日志
     */
    public static boolean enableLog = true;
}
