package cn.DorteMex.rn;

/**
 * RN错误类型
 */
public class RNErrorConstants {


    //包加载异常
    public static final String RN_ERROR_PACKAGE_LOAD = "包加载异常";

    //包解压异常
    public static final String RN_ERROR_PACKAGE_UNZIP = "包解压异常";

    //RN原生运行错误
    public static final String RN_ERROR_RUNTIME = "RN原生运行错误";

    //RN原生异常
    public static final String RN_ERROR_RUNTIME_EXCEPTION = "RN原生异常";

    //JS运行异常
    public static final String RN_ERROR_JS = "JS错误";

    //桥功能异常
    public static final String RN_ERROR_BRIDGE = "桥功能异常";

    //自定义View异常
    public static final String RN_ERROR_UPDATE_VIEW = "自定义View异常";

    //引擎异常
    public static final String RN_ERROR_ENGINE = "引擎异常";


}
