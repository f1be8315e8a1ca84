/*
 * Holds event labels for each step of the pre-request flow: entry, start, success or failure, the
 * main request matching against pre-request data, cache use, and JS loading and running. The
 * letters follow no required order. LABEL_P has the same text as JsTimingConstants.TIMING_A, so a
 * comparison by string value cannot tell the two apart.
 */
package app.prefetch;

/**
 * Only static String constants; code compares or reports them by their text, so changing a value
 * changes what is recorded.
 */
public class PrefetchConstants {

    /**
     * 预请求开始
     */
    public static final String LABEL_B = "预请求开始";
    /**
     * 进入预请求
     */
    public static final String LABEL_A = "进入预请求";
    /**
     * 预请求成功
     */
    public static final String LABEL_C = "预请求成功";
    /**
     * 预请求失败
     */
    public static final String LABEL_D = "预请求失败";

    /**
     * 进入主请求匹配
     */
    public static final String LABEL_E = "主请求开始匹配";
    /**
     * 比较后成功返回
     */
    public static final String LABEL_F = "主请求匹配成功";
    /**
     * 主请求匹配失败
     */
    public static final String LABEL_G = "主请求匹配失败";

    /**
     * 等待预请求
     */
    public static final String LABEL_H = "主请求等待预请求返回";
    /**
     * 返回的预请求数据就是当前请求数据
     */
    public static final String LABEL_I = "主请求使用预请求返回";
    /**
     * 主请求开始时预请求数据已就绪
     */
    public static final String LABEL_J = "主请求开始时，预请求数据已准备好";
    /**
     * 主请求匹配失败的参数详情
     */
    public static final String LABEL_K = "主请求匹配失败参数详情";

    /**
     * 原生通知RN发起预请求
     */
    public static final String LABEL_L = "原生通知RN发起预请求";
    /**
     * PreRequest包还未加载
     */
    public static final String LABEL_M = "PreRequest包还未加载";

    /**
     * RN预请求入口
     */
    public static final String LABEL_N = "RN预请求入口";

    /**
     * 主请求，位置数据忽略
     */
    public static final String LABEL_O = "预请求匹配忽略定位信息";


    /* --------------- js相关日志 --------------- */
    /**
     * JS引擎初始化
     */
    public static final String LABEL_P = "JS引擎初始化";
    /**
     * js预请求加载文件
     */
    public static final String LABEL_Q = "JS预请求加载文件";
    /**
     * js预请求执行文件
     */
    public static final String LABEL_R = "JS预请求执行文件";

    /**
     * 主请求命中缓存数据
     */
    public static final String LABEL_S = "主请求命中缓存数据";

    /**
     * 记录数据存入缓存 方便进入主请求使用
     */
    public static final String LABEL_T = "预请求数据存入缓存";

    /**
     * 记录是否已经有缓存数据 方便重复进入流程记录
     */
    public static final String LABEL_U = "预请求发起时，存在缓存数据";

    /**
     * 记录主请求的RouterUrl和配置是否一致
     */
    public static final String LABEL_V = "主请求传的RouterUrl与预请求信息里的RouterUrl不一致";
}
