package cn.DorteMex.rn;

/**
 * @package cn.DorteMex.rn
 * @format RN指标名称常量
 **/
public class RNPerformanceConstants {

    /***
     * 引擎初始化
     */
    //RN引擎开始初始化时间
    public static final String RN_PERFORMANCE_ENGINE_START_INIT = "RN引擎开始初始化时间";
    //RN引擎结束初始化时间
    public static final String RN_PERFORMANCE_ENGINE_END_INIT   = "RN引擎结束初始化时间";
    //RN引擎初始化时间
    public static final String RN_PERFORMANCE_ENGINE_INIT       = "RN引擎初始化时间";

    /**
     * 基础包、业务包下载、加载
     */
    //RN下载包时间
    public static final String RN_PERFORMANCE_BUNDLE_DOWNLOAD = "RN下载包耗时";
    //RN解压包时间
    public static final String RN_PERFORMANCE_BUNDLE_UNZIP    = "RN解压包耗时";
    //RN bundle包加载耗时
    public static final String RN_PERFORMANCE_BUNDLE_LOAD     = "RN bundle包加载耗时";
    /**
     * RN 组装页面 页面创建 、渲染 的耗时
     */
    public static final String RN_PERFORMANCE_PAGE_CREATE    = "RN页面onCreate耗时";
    //RN 页面渲染耗时
    public static final String RN_PERFORMANCE_PAGE_RENDER    = "RN页面渲染耗时";
    /**
     * RN 纯模块的相关cell的上报
     */
    //RN 纯模块加载bundle耗时
    public static final String RN_PERFORMANCE_BUNDLE_LOAD_PURE_MODULE = "RN纯模块加载bundle耗时";
    //RN 纯模块创建耗时
    public static final String RN_PERFORMANCE_MODULE_INIT             = "RN纯模块创建耗时";
    //RN 纯模块Cell创建耗时
    public static final String RN_PERFORMANCE_MODULE_CELL_INIT        = "RN纯模块Cell创建耗时";
    //RN 纯模块开始绑定视图耗时
    public static final String RN_PERFORMANCE_MODULE_CELL_BIND_START  = "RN纯模块开始绑定视图耗时";
    //RN 纯模块绑定视图耗时
    public static final String RN_PERFORMANCE_MODULE_CELL_BIND_DUR    = "RN纯模块绑定视图耗时";
}
