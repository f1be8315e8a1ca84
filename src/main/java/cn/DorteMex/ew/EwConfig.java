package cn.DorteMex.ew;

import cn.DorteMex.enhancedwebview.EwConstants;

/**
 * 离线包容器（EW）进程内共享的开关与状态
 */
public class EwConfig {

    /**
     * 离线包配置接口的网关地址
     */
    public static String BASE_URL = EwConstants.gatewayHost;

    /**
     * 首页类页面的路径
     */
    public static final String[] HOME_PAGE_PATHS = EwConstants.vuePages;

    /**
     * 走离线包的业务名，逗号分隔
     */
    public static String productList = "";

    /**
     * 严格校验时本地业务包与公共包都存在才使用离线包
     */
    public static boolean strictCheck = false;

    /**
     * X5 内核初始化完成后记录是否为 X5 内核
     */
    public static boolean isX5Core = false;

    /**
     * X5 内核是否可用，随埋点上报
     */
    public static boolean isX5Ready = false;
    public static boolean x5IsReady = false;
}
